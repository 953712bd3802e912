/*
 * Callback that returns true so the layout takes the touch away from its children.
 */
package com.sydevia.thinker.sa.view;

import android.view.MotionEvent;

/**
 * Decides whether JtLinearLayout intercepts a touch.
 */
public interface InterceptTouchListener {
    boolean onInterceptTouch(MotionEvent event);
}
