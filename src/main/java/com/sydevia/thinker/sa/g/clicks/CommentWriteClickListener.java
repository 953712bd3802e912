package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

import com.sydevia.thinker.sa.activity.JtDetail;

/**
 * The panel's "write a comment" bar opens the comment box for the article.
 */
class CommentWriteClickListener implements View.OnClickListener {

	final ListPanel owner;

	CommentWriteClickListener(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommentInput input = new CommentInput(owner.targetId, owner, 1, 0, 0, (JtDetail) owner.context);
		input.prepare();
		input.show();
	}
}
