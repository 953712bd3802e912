/*
 * Loads further pages of the user's comments on pull-up, starting a MyCommentRequest at
 * page.pageOffset with request id 0 and page.requestListener; pull-down does nothing.
 */
package com.sydevia.thinker.sa.g.mecomment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sydevia.thinker.sa.request.MyCommentRequest;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MyCommentPage page;
	CommentRefreshListener(MyCommentPage page) {
		this.page = page;

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		MyCommentRequest request = new MyCommentRequest(page.requestListener);
		request.setOffset(page.pageOffset);
		request.start(0L);
	}
}
