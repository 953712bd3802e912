package com.sydevia.thinker.sa.view;

import android.view.MotionEvent;

/**
 * Decides whether JtLinearLayout intercepts a touch.
 */
public interface BorderClickListener {
    boolean onInterceptTouch(MotionEvent event);
}
