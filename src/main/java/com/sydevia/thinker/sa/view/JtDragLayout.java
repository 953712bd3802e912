/*
 * Plain FrameLayout with the constructors for code and XML. FrameLayout draws later children above
 * earlier ones, which gives the stacking.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of JtDetail's stacked pages; the last added page is on top.
 */
public class JtDragLayout extends FrameLayout {
    public JtDragLayout(Context context) {
        super(context);
    }

    public JtDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
