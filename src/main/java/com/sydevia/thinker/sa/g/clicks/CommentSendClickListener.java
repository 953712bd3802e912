/*
 * Forwards the send button's click to CommentInput.send, which drops empty text before posting.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

/**
 * The send button of the comment box.
 */
class CommentSendClickListener implements View.OnClickListener {

	final CommentInput owner;

	CommentSendClickListener(CommentInput owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.send();
	}
}
