/*
 * Handles a row's report action by opening a MuteDialog for the bound comment.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

import com.sydevia.thinker.proto.CommentRecord;

class ReportClickListener implements View.OnClickListener {

	final ListPanel owner;
	final View view;
	final CommentRecord record;

	ReportClickListener(ListPanel owner, View view, CommentRecord record) {
		this.owner = owner;
		this.view = view;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// Hides the view before the mute dialog opens for this record.
		view.setVisibility(View.GONE);

		// Record type 2 marks a comment and is sent as commentType.
		MuteDialog mute = new MuteDialog(
			owner.navigator,
			record.getId(),
			2);
		mute.createDialog();
		mute.show();
	}

}
