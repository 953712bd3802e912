/*
 * Callback set of a drawer layout: drag progress, the closed and opened end states, and horizontal
 * swipes.
 */
package com.sydevia.thinker.sa.view;

/**
 * Drawer events of DragLayout.
 */
public interface DragListener {
    /** fraction: 0 closed .. 1 open */
    void onDrag(float fraction);

    /** pendingPage: the page passed to closeToPage, or -1 */
    void onClosed(int pendingPage);

    void onOpened(int pendingPage);

    /** direction: -1 left, 1 right (horizontal swipe off the menu pages) */
    void onSwipe(int direction);
}
