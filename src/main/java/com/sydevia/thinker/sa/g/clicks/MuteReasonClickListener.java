/*
 * Binds one fixed reason number to a dialog button and passes it to MuteDialog.report on click.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

/**
 * One reason of the report dialog.
 */
class MuteReasonClickListener implements View.OnClickListener {

	final MuteDialog owner;
	final int reason;

	MuteReasonClickListener(MuteDialog owner, int reason) {
		this.owner = owner;
		this.reason = reason;
	}

	@Override
	public void onClick(View v) {
		owner.report(reason);
	}
}
