/*
 * Updates the refresh header's last-updated label when a pull-down from the top reaches the
 * PULL_TO_REFRESH state.
 */
package com.sydevia.thinker.sa.g.feed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.sydevia.thinker.sa.util.TimeUtil;

class FeedPullEventListener implements OnPullEventListener {
	final FeedPage page;

	FeedPullEventListener(FeedPage feedPage) {
		page = feedPage;
	}

	@Override
	public void onPullEvent(PullToRefreshBase refreshView, State state,
			Mode direction) {

		if (direction == Mode.PULL_FROM_START) {

			if (state == State.PULL_TO_REFRESH) {
				// 显示上次刷新时间
				if (page.lastLoadTime > 0) {
					page.headerLoadingLayout.setLastUpdatedLabel(TimeUtil.format(page.lastLoadTime));
				}

			}

		}

	}

}
