/*
 * Reads the article id from the tapped view's tag and opens that article in the adapter's
 * activity.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

import com.sydevia.thinker.sa.ui.AppContextHolder;

/**
 * Opens the article of a comment; the tag of the title background is its id, zero or less when
 * the article was deleted.
 */
class CommentItemClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	CommentItemClickListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		long articleId = (Long) v.getTag();
		// Ids of zero or less are ignored, so a tap on a deleted article's title does nothing.
		if (articleId > 0) {
			AppContextHolder.instance.openArticleById(adapter.activity, articleId);
		}
	}
}
