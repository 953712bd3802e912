/*
 * Reads its paging flags directly from the JtListView fields hasMore, paused, loadingFooterShown
 * and loadMoreListener. It keeps only the last scroll state and the row count at the last trigger.
 */
package com.sydevia.thinker.sa.view;

import android.widget.AbsListView;

/**
 * Load-more trigger of JtListView: when the last row shows, the loading footer is added and the
 * data load listener is asked for the next page. A layout pass only triggers when the row count
 * changed since the last trigger (so an empty page does not ask again at once); a scroll by the
 * user at the end always does. Scroll states go to the state callback.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final JtListView listView;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Starts at -1, so the first time the end is reached it triggers whatever the count.
     */
    private int triggeredCount = -1;

    LoadMoreScrollListener(JtListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (listView.stateCallback != null) {
            listView.stateCallback.onStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All four must allow paging before any position is checked.
        if (!listView.hasMore || listView.paused || listView.loadingFooterShown
                || listView.loadMoreListener == null) {
            return;
        }
        // First 10, visible 5, total 15 gives 15, not less than 15, so the last row shows and
        // checking goes on; a total of 0 never triggers.
        if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        // A load that added no rows leaves the total at 15, equal to triggeredCount, so an idle
        // layout pass stops here; a touch scroll or fling does not.
        if (totalItemCount == triggeredCount && scrollState == SCROLL_STATE_IDLE) {
            return;
        }
        triggeredCount = totalItemCount;
        listView.showLoadingFooter();
        listView.loadMoreListener.onLoadMore();
    }
}
