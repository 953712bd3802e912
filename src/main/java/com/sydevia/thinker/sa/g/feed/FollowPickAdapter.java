/*
 * Flattens the categories of a GET_CATEGORY_USER answer into one list of user rows. Only the first
 * row of each category carries the category name, and getView shows it as a header. The checked
 * flags start from the server's status and are later flipped by FollowPickItemListener.
 * getCheckedIds reads them back when the picker sends FOLLOW.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.protobuf.Message;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Users of the follow picker, category by category, with their follow toggles.
 */
class FollowPickAdapter extends BaseAdapter {
	/**
	 * Shared with FollowPickItemListener, which flips checked in place; its order is the row
	 * order, and getCheckedIds returns uids in that order.
	 */
	final List<FollowPickItem> items = new ArrayList<FollowPickItem>();

	/** Fills the rows from the JCategoryUser list of a GET_CATEGORY_USER answer. */
	void setCategories(List<?> categories) {
		// Each answer replaces every row instead of adding to them.
		items.clear();
		for (Object c : categories) {
			String category = (String) Wire.get(Wire.msg((Message) c, "category"), "txt");
			for (Object u : Wire.list((Message) c, "users")) {
				Message user = Wire.msg((Message) u, "user");
				FollowPickItem item = new FollowPickItem();
				item.category = category;
				item.uid = (Long) Wire.get(user, "uid");
				item.nickName = (String) Wire.get(user, "nickName");
				// A status of exactly 1 starts the row ticked; any other value starts it unticked.
				item.checked = (Integer) Wire.get((Message) u, "status") == 1;
				items.add(item);
				// Clearing the name after the first user means only that row shows the header; a
				// category with no users adds no row, so its name never appears.
				category = null;
			}
		}
		notifyDataSetChanged();
	}

	List<Long> getCheckedIds() {
		List<Long> ids = new ArrayList<Long>();
		for (FollowPickItem item : items) {
			if (item.checked) {
				ids.add(item.uid);
			}
		}
		return ids;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).uid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : DisplayUtil.inflate(parent.getContext(), R.layout.follow_pick_item);
		FollowPickItem item = items.get(position);
		TextView category = (TextView) view.findViewById(R.id.follow_pick_category);
		category.setText(item.category);
		// Visibility is set on every bind, so a recycled row that showed a header hides it again
		// for a user without one.
		category.setVisibility(item.category != null ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.follow_pick_name)).setText(item.nickName);
		((CheckBox) view.findViewById(R.id.follow_pick_toggle)).setChecked(item.checked);
		return view;
	}
}
