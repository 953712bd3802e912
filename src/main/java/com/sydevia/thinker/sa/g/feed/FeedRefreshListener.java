/*
 * Starts a fresh feed load when the user pulls down and page.loadMore when the user pulls up.
 */
package com.sydevia.thinker.sa.g.feed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FeedRefreshListener implements OnRefreshListener2 {

	final FeedPage page;

	FeedRefreshListener(FeedPage f) {
		this.page = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page.loadFeeds(true);
		// Clearing the flag lets the result of this reload show a new update tip.
		page.updateTipsVisible = false;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		page.loadMore();
	}

}
