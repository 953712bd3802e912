/*
 * Mirrors the switch into a field of the app session.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.widget.CompoundButton;

import com.sydevia.thinker.sa.session.AppSession;

/**
 * Turns the notifications for new follow content on (1) or off (0).
 */
class FollowPushChangeListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the in-memory flag is written here.
		AppSession.instance.followNotifyFlag = isChecked ? 1 : 0;
	}
}
