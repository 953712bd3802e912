/*
 * Converts a list position into an adapter index, toggles that comment's selection, and syncs the
 * select-all label and the delete button with the result.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;
import android.widget.AdapterView;

/**
 * In edit mode a tap on a row selects or unselects its comment.
 */
class CommentListItemClickListener implements AdapterView.OnItemClickListener {
	final MyCommentPage page;
	CommentListItemClickListener(MyCommentPage page) {
		this.page = page;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh list puts its loading layouts in header rows.
		int index = position - page.listView.getHeaderViewsCount();
		// The bounds check drops header rows (negative index) and any row past the adapter's
		// items; outside edit mode every tap is ignored.
		if (!page.editMode || index < 0 || index >= page.adapter.getCount()) {
			return;
		}
		// toggleSelection's result becomes the select-all state, so the label follows the
		// selection after each tap.
		page.setAllSelected(page.adapter.toggleSelection(index));
		page.adapter.notifyDataSetChanged();
		page.updateDeleteButton(page.adapter.hasSelection());
	}
}
