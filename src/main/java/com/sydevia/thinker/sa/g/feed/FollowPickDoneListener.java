/*
 * Hands a click on the picker's done button to FollowPicker.follow.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;

/**
 * The picker's done button sends the chosen follows.
 */
class FollowPickDoneListener implements View.OnClickListener {
	final FollowPicker picker;

	FollowPickDoneListener(FollowPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.follow();
	}
}
