/*
 * Forwards the list's end-of-data signal to ListPanel.requestNextPage, which ignores it while a
 * page is already loading.
 */
package com.sydevia.thinker.sa.g.clicks;

import com.sydevia.thinker.sa.view.LoadMoreListener;

/**
 * The end of the comment list asks for the next page.
 */
class CommentLoadListener implements LoadMoreListener {

	final ListPanel owner;

	CommentLoadListener(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.requestNextPage();
	}
}
