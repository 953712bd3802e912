/*
 * TextView subclass with no added behaviour. Its three standard constructors let it be created in
 * code, from XML, or from XML with a default style attribute.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the my-comment rows (the article title a comment belongs to).
 */
public class JtSuperTextView extends TextView {
    public JtSuperTextView(Context context) {
        super(context);
    }

    public JtSuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JtSuperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
