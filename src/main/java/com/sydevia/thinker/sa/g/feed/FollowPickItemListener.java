/*
 * Flips a user's follow toggle in the shared adapter list and redraws the rows.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a picker row toggles following that user.
 */
class FollowPickItemListener implements AdapterView.OnItemClickListener {
	final FollowPickAdapter adapter;

	FollowPickItemListener(FollowPickAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes items directly, so the picker's list must have no header rows.
		FollowPickItem item = adapter.items.get(position);
		item.checked = !item.checked;
		adapter.notifyDataSetChanged();
	}
}
