/*
 * Toggles the owner's navigator to or from a follow panel, ignoring clicks while busy.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

class SwitchPanelAltClickListener implements View.OnClickListener {
	
	final ListPanel owner;

	SwitchPanelAltClickListener(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.isBusy()) return;
		
		// Already followed: pop the top panel. Otherwise push a preselected FollowPanel for the
		// same host and user.
		if (owner.followed) {
			owner.navigator.pop();
		} else {
			FollowPanel panel = new FollowPanel(owner.host, owner.userId, owner.navigator);
			panel.setSelected(true);
			
			owner.navigator.push(panel);
		}
	}
}
