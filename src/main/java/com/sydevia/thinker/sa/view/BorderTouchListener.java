/*
 * Callback that returns true when the touch should be intercepted instead of going to the
 * children.
 */
package com.sydevia.thinker.sa.view;

import android.view.MotionEvent;

/**
 * Decides whether BorderLinearLayout intercepts a touch.
 */
public interface BorderTouchListener {
    boolean onInterceptTouch(MotionEvent event);
}
