/*
 * Supplies the comment rows of a ListPanel from its records list, which ListPanel fills and
 * prepends to directly before calling notifyDataSetChanged. Each bind reattaches every handler to
 * the current record, because a recycled row may have shown another comment. The up count and
 * state come from ListPanel's per-id tags rather than from the record.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevia.thinker.proto.CommentRecord;
import com.sydevia.thinker.proto.UserProfile;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.image.ImageLoader;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.util.TimeUtil;
import com.sydevia.thinker.sa.view.JtRadioButton;

import java.util.ArrayList;

/**
 * Comment rows of a ListPanel: avatar and name open the TA page, the up button toggles, and a
 * touch on the text shows the reply/report actions of the row.
 */
class CommentListAdapter extends BaseAdapter {
	final ListPanel owner;
	/**
	 * Position order; ListPanel appends server pages here and inserts sent comments at index 0.
	 */
	final ArrayList<CommentRecord> records = new ArrayList<CommentRecord>();

	CommentListAdapter(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the comment's own id.
		return records.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : DisplayUtil.inflate(owner.context, R.layout.comment_item);
		CommentRecord record = records.get(position);
		UserProfile user = record.getUser();

		ImageView avatar = (ImageView) row.findViewById(R.id.comment_avatar);
		ImageLoader.instance.displayImage(user.getUid(), user.getHeader(), R.drawable.me_default, avatar);
		avatar.setOnClickListener(new ItemOpenListener(owner, record));
		TextView name = (TextView) row.findViewById(R.id.comment_name);
		name.setText(user.getNickName());
		name.setOnClickListener(new ItemOpenAltListener(owner, record));
		((TextView) row.findViewById(R.id.comment_time)).setText(TimeUtil.format(record.getTime()));

		UserProfile replyTo = record.getReplyUser();
		TextView text = (TextView) row.findViewById(R.id.comment_text);
		// Without a reply target the text shows as is; otherwise comment_reply_to formats the
		// target's nickname together with the text.
		text.setText(replyTo == null ? record.getText()
				: owner.context.getString(R.string.comment_reply_to, replyTo.getNickName(), record.getText()));

		View actions = row.findViewById(R.id.comment_action);
		// Hidden on every bind, so a recycled row never keeps another comment's open actions; a
		// touch on the text shows them again.
		actions.setVisibility(View.GONE);
		text.setOnTouchListener(new ShowViewTouchListener(owner, actions));
		actions.findViewById(R.id.comment_reply).setOnClickListener(new ReplyClickListener(owner, record, actions));
		actions.findViewById(R.id.comment_report).setOnClickListener(new ReportClickListener(owner, actions, record));

		JtRadioButton up = (JtRadioButton) row.findViewById(R.id.comment_up);
		// The tag outlives the row: a toggle made before scrolling still shows when the comment is
		// bound again.
		ItemTag tag = owner.tagOf(record);
		up.setTag(tag);
		owner.updateTagView(tag.count, tag.selected, up);
		up.setOnClickListener(new ToggleTagClickListener(owner));
		return row;
	}
}
