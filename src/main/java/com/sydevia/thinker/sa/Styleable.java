/*
 * Re-exports the generated JtAttr index array, so views can read their attributes through this
 * class.
 */
package com.sydevia.thinker.sa;

/**
 * Styleable index array of the Jt views (res/values/attrs.xml, attrs jt00..jt70: index N is jtNN).
 */
public final class Styleable {
    public static final int[] JtAttr = R.styleable.JtAttr;
}
