/*
 * Watches the scroll direction in onScroll and uses it in onScrollStateChanged to decide whether
 * to ask the page for more.
 */
package com.sydevia.thinker.sa.g.feed;

import android.widget.AbsListView;

/**
 * Loads the next page when a downward scroll comes to rest on the last row; the list stays in
 * pull-from-start mode, so this is the only way loadMore runs.
 */
class FeedScrollListener implements AbsListView.OnScrollListener {
	final FeedPage page;
	/**
	 * The previous onScroll position, as the first visible row and its top offset; both start at
	 * 0, so the first scroll is compared against the top of the list.
	 */
	private int lastFirst = 0;
	private int lastTop = 0;
	private boolean movedDown = false;

	FeedScrollListener(FeedPage _page) {
		page = _page;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load needs all four: the scroll has stopped, the last move went down, the view's last
		// row is visible, and at least one article is loaded, so an empty list never triggers it.
		if (scrollState == SCROLL_STATE_IDLE && movedDown
				&& view.getLastVisiblePosition() >= view.getCount() - 1
				&& page.adapter.getLoadedCount() > 0) {
			page.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int top = page.getFirstItemTop();
		// -1: the new position is at or below the last one.
		movedDown = page.comparePosition(firstVisibleItem, top, lastFirst, lastTop) < 0;
		lastFirst = firstVisibleItem;
		lastTop = top;
	}
}
