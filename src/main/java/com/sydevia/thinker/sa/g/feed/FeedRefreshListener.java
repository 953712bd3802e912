package com.sydevia.thinker.sa.g.feed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-down reloads the latest items and lets the update tip be shown again; pull-up loads the
 * next page.
 */
class FeedRefreshListener implements OnRefreshListener2 {

	final FeedPage fragment;

	FeedRefreshListener(FeedPage f) {
		this.fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadFeeds(true);
		fragment.updateTipsVisible = false;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadMore();
	}

}
