/*
 * Callback receiving a MotionEvent; it returns nothing, so it cannot consume the event.
 */
package com.sydevia.thinker.sa.view;

import android.view.MotionEvent;

public interface OnScrollTouchListener {
    void onTouch(MotionEvent event);
}
