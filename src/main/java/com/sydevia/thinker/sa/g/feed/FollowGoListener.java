package com.sydevia.thinker.sa.g.feed;

import android.view.View;

/**
 * Opens LoginPage for the owning page from the follow prompt.
 */
class FollowGoListener implements View.OnClickListener {
	final FeedPage page;
	FollowGoListener(FeedPage _page) {
		page = _page;
	}
	@Override
	public void onClick(View v) {
		LoginPage login = new LoginPage(page.pageRef);
		login.createDialog();
		login.show();
	}
}
