/*
 * Posted runnable that sets the page's update-tips flag, then starts a pull-down feed reload.
 */
package com.sydevia.thinker.sa.g.feed;

class DelayedRefreshTask implements Runnable {

	final FeedPage page;
	final boolean keepRefresh;

	DelayedRefreshTask(FeedPage _page, boolean _keepRefresh) {
		page = _page;
		keepRefresh = _keepRefresh;
	}

	@Override
	public void run() {
		page.updateTipsVisible = keepRefresh;
		page.loadFeeds(true);
	}
}
