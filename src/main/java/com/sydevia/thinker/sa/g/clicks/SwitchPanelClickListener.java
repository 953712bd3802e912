/*
 * Switches the owner's navigator between its panel and a follow panel; clicks during busy state
 * are dropped.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

class SwitchPanelClickListener implements View.OnClickListener {
	
	final ListPanel owner;

	SwitchPanelClickListener(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.isBusy()) return;
		
		// A followed owner pops the navigator; otherwise a new, already selected FollowPanel for
		// this host and user is pushed.
		if (owner.followed) {
			owner.navigator.pop();
		} else {
			FollowPanel panel = new FollowPanel(owner.host, owner.userId, owner.navigator);
			panel.setSelected(true);
			
			owner.navigator.push(panel);
		}
	}
}
