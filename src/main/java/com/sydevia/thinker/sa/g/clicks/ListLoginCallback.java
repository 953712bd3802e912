/*
 * Reads and then clears the panel's pending fields; nothing is resumed when pendingAction is 0.
 */
package com.sydevia.thinker.sa.g.clicks;

import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.ui.LoginCallback;

/**
 * A login started from a ListPanel: the detail process takes the new session, then the comment
 * (pendingAction 1) or reply (pendingAction 2) that asked for the login goes on.
 */
class ListLoginCallback implements LoginCallback {

	final ListPanel owner;

	ListLoginCallback(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginResult(LoginResult result) {
		// Any other result leaves the pending action in place, so a later successful login through
		// this callback still resumes it.
		if (result != LoginResult.SUCCESS) {
			return;
		}
		AppState.instance.takeSession();
		if (owner.pendingAction == 2 && owner.pendingPair != null) {
			ReplyDialog reply = new ReplyDialog(owner.context, owner.targetId, 2,
					owner.pendingPair.first, owner.pendingPair.second, owner.navigator);
			reply.createDialog();
			reply.show();
		} else if (owner.pendingAction == 1) {
			// The listener ignores its view argument, so null is passed.
			new CommentWriteClickListener(owner).onClick(null);
		}
		// Cleared after resuming, so the action runs only once.
		owner.pendingAction = 0;
		owner.pendingPair = null;
	}
}
