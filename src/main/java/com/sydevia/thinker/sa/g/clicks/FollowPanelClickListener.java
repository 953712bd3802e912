/*
 * Forwards the follow button's click to FollowPanel.toggleFollow, which may open a login popup
 * instead.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

/**
 * The follow button of a FollowPanel.
 */
class FollowPanelClickListener implements View.OnClickListener {

	final FollowPanel owner;

	FollowPanelClickListener(FollowPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleFollow();
	}
}
