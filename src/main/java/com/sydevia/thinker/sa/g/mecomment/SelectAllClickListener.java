/*
 * Toggles the selection of every comment in a MyCommentPage: it flips the page's all-selected
 * flag, applies it to the adapter, redraws the list and enables delete only if something is
 * selected.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

/**
 * Selects every comment, or none when all are selected.
 */
class SelectAllClickListener implements View.OnClickListener {
	final MyCommentPage page;
	SelectAllClickListener(MyCommentPage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		boolean on = !page.allSelected;
		page.adapter.selectAll(on);
		page.setAllSelected(on);
		page.adapter.notifyDataSetChanged();
		page.updateDeleteButton(page.adapter.hasSelection());
	}
}
