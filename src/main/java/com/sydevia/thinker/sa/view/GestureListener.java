/*
 * Gesture callback that consumes only horizontal scrolls.
 */
package com.sydevia.thinker.sa.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells a horizontal scroll from a vertical one: only a mainly horizontal scroll is claimed.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // These are the distances since the last event: dx 10 and dy -4 returns true, while a tie
        // returns false.
        return Math.abs(distanceX) > Math.abs(distanceY);
    }
}
