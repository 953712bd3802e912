/*
 * Single callback passing the list's new scroll state code.
 */
package com.sydevia.thinker.sa.view;

/**
 * Scroll state of a list (AbsListView.OnScrollListener states; 0 is idle).
 */
public interface OnStateChangeListener {
    void onStateChanged(int scrollState);
}
