package com.sydevia.thinker.sa.g.feed;

import android.view.View;

/**
 * Opens the FollowPicker for the owning page from the follow prompt.
 */
class FollowGoListener implements View.OnClickListener {
	final FeedPage page;
	FollowGoListener(FeedPage _page) {
		page = _page;
	}
	@Override
	public void onClick(View v) {
		FollowPicker picker = new FollowPicker(page.pageRef);
		picker.createDialog();
		picker.show();
	}
}
