package com.sydevia.thinker.sa.g.feed;

import android.view.View;

/**
 * The picker's done button sends the chosen follows.
 */
class FollowPickDoneListener implements View.OnClickListener {
	final FollowPicker page;

	FollowPickDoneListener(FollowPicker page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.follow();
	}
}
