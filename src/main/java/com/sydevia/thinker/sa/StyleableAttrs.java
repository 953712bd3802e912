/*
 * Re-exports three generated styleable arrays under their own names. Each is the same array object
 * R holds, so index positions follow the order of attrs declared in the resources.
 */
package com.sydevia.thinker.sa;

/**
 * Styleable index arrays of the border, circle and image views (res/values/attrs.xml: dc0..dc1,
 * br0..br7, ci0..ci4; index N is the attr ending in N).
 */
public final class StyleableAttrs {
    public static final int[] DoubleCircleView = R.styleable.DoubleCircleView;
    public static final int[] BorderRelativeLayout = R.styleable.BorderRelativeLayout;
    public static final int[] CustomImageView = R.styleable.CustomImageView;
}
