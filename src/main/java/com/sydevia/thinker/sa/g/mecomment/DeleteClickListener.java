/*
 * Sends one DEL_COMMENT request with the selected ids, then resets the selection UI at once
 * instead of waiting for the answer.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

import com.sydevia.thinker.sa.request.DeleteCommentRequest;

/**
 * Deletes the selected comments (DEL_COMMENT); the page removes the ones the server reports.
 */
class DeleteClickListener implements View.OnClickListener {
	final MyCommentPage page;
	DeleteClickListener(MyCommentPage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		// With nothing selected no request is sent, even though the button stays clickable.
		if (!page.adapter.hasSelection()) {
			return;
		}
		DeleteCommentRequest request = new DeleteCommentRequest(page.requestListener);
		request.setIds(page.adapter.getSelectedIds());
		// Removal from the list happens later, in MyCommentPage.onResponse; if the request fails,
		// the selection is already gone and only the failure toast shows.
		request.start(0L);
		// The ids were copied into the request; the selection starts over.
		page.adapter.selectAll(false);
		page.setAllSelected(false);
		page.adapter.notifyDataSetChanged();
		page.updateDeleteButton(false);
	}
}
