/*
 * Callback for a single MotionEvent. It returns nothing, so it cannot consume the event.
 */
package com.sydevia.thinker.sa.view;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent event);
}
