/*
 * TextView subclass that adds nothing. Its code, XML and XML-with-style constructors let it stand
 * in for a TextView anywhere, layouts included.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView.
 */
public class JtTextView extends TextView {
    public JtTextView(Context context) {
        super(context);
    }

    public JtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JtTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
