/*
 * Opens a fresh comment box for the panel's article on each click, or a login popup first;
 * ListLoginCallback calls onClick again with a null view once logged in.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.ui.LoginPopup;

/**
 * The panel's "write a comment" bar opens the comment box for the article; logged out, it asks
 * for a login first (pendingAction 1) and the login callback opens the box.
 */
class CommentWriteClickListener implements View.OnClickListener {

	final ListPanel owner;

	CommentWriteClickListener(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!AppState.instance.isLogin) {
			owner.pendingAction = 1;
			LoginPopup popup = new LoginPopup(owner.loginCallback, true);
			popup.setNavigator(owner.navigator);
			popup.createDialog();
			popup.show();
			return;
		}
		// Type 1 with zero reply ids; the cast holds because ListPanel stores its JtDetail as
		// context.
		CommentInput input = new CommentInput(owner.targetId, owner, 1, 0, 0, (JtDetail) owner.context);
		input.prepare();
		input.show();
	}
}
