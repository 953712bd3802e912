/*
 * A ScrollView that passes every dispatched touch event to an optional TouchListener before the
 * normal scroll handling runs.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class JtScrollView extends ScrollView {
    private TouchListener touchListener;

    public JtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Null until setOnJtTouch is called, and setting null again stops the reporting.
        if (this.touchListener != null) {
            this.touchListener.onTouch(ev);
        }
        // The event always reaches super, whatever the listener does with it.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnJtTouch(TouchListener listener) {
        touchListener = listener;
    }
}
