/*
 * Handles a row's reply action. Both paths take the comment id and its author's id from the bound
 * record, and both clear pendingView and hide the row's action view.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.util.Pair;
import android.view.View;

import com.sydevia.thinker.proto.CommentRecord;
import com.sydevia.thinker.sa.ui.LoginPopup;

/**
 * Logged in, this opens the reply dialog at once. Otherwise it stores action 2 and the record/user
 * pair so the login callback can resume.
 */
class ReplyClickListener implements View.OnClickListener {
	
	final ListPanel owner;
	final CommentRecord record;
	final View view;

	ReplyClickListener(ListPanel owner, CommentRecord record, View view) {
		this.owner = owner;
		this.record = record;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (AppState.instance.isLogin) {
			// Type 2, with the comment id as lastCommentId, which send() attaches along with
			// lastCommentUser when it is not zero.
			ReplyDialog reply = new ReplyDialog(
				owner.host.context,
				owner.targetId,
				2,
				record.getId(),
				record.getUser().getId(),
				owner.navigator);
			reply.createDialog();
			reply.show();
			
			owner.pendingView = null;
		} else {
			owner.pendingAction = 2;
			// The same pair that ListLoginCallback hands to a new ReplyDialog after the login.
			owner.pendingPair = new Pair<Long, Long>(record.getId(), record.getUser().getId());
			LoginPopup popup = new LoginPopup(owner.loginCallback, true);
			popup.setNavigator(owner.navigator);
			popup.createDialog();
			popup.show();
			
			owner.pendingView = null;
		}
		
		// Hides the view on both paths, and pendingView was already cleared, so nothing else still
		// points at it.
		view.setVisibility(View.GONE);
	}
}
