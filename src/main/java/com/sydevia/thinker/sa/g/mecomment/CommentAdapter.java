/*
 * Adapter for a list of CommentEntry rows with an optional select mode. items holds the entries in
 * display order, and selectedIds holds the Long ids of the checked comments. selectAll,
 * toggleSelection and removeItemsByIds change that state, and getView reads it together with
 * selectMode to draw each row. None of these methods calls notifyDataSetChanged, so callers must
 * do it.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.model.CommentEntry;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.util.TimeUtil;
import com.sydevia.thinker.sa.view.JtImageView;
import com.sydevia.thinker.sa.view.JtSuperTextView;
import com.sydevia.thinker.sa.view.JtTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();

	/**
	 * Holds boxed Long comment ids, so contains and remove compare them by value.
	 */
	private ArrayList selectedIds = new ArrayList();

	boolean selectMode = false;

	private MyCommentPage page = null;
	
	Activity activity = null;

	public CommentAdapter(MyCommentPage page, Activity activity) {
		this.page = page;
		this.activity = activity;
	}

	public CommentEntry getItemAt(int index) {

		// An out-of-range index, including -1, returns null instead of throwing.
		if (index >= 0 && index < items.size()) {
			return (CommentEntry) items.get(index);
		}

		return null;
	}

	public List getSelectedIds() {
		return selectedIds;
	}

	public void addItem(CommentEntry en) {
		this.items.add(en);
	}

	/**
	 * Each element must be a Long, and ids with no matching entry are skipped.
	 */
	public void removeItemsByIds(List ids) {
		for (int i = 0; i < ids.size(); i++) {
			removeItemById((Long) ids.get(i));
		}
	}
	
	private void removeItemById(long id) {
		// The loop stops after the first match, so removing at m skips nothing, and a duplicated
		// id loses only one entry.
		for(int m = 0; m < items.size(); ++m) {
			CommentEntry comment = (CommentEntry) items.get(m);
			if(comment.getId() == id) {
				items.remove(m);
				break;
			}
		}
	}

	public void setSelectMode(boolean on) {
		this.selectMode = on;
	}

	public void selectAll(boolean on) {
		// Clearing first means false leaves nothing selected and true selects exactly the current
		// items.
		selectedIds.clear();
		if (on == true) {
			for (int i = 0; i < items.size(); i++) {
				selectedIds.add(((CommentEntry) items.get(i)).getId());
			}
		}
	}

	public boolean hasSelection() {
		return selectedIds.size() > 0;
	}

	public boolean toggleSelection(int index) {
		// index must be in range, because items.get throws otherwise.
		CommentEntry entry = (CommentEntry) items.get(index);
		long commentId = entry.getId();

		if (selectedIds.contains(commentId)) {
			// commentId is a long, so it is boxed to Long and remove(Object) drops it by value
			// rather than by index.
			selectedIds.remove(commentId);
		} else {
			selectedIds.add(commentId);
		}

		// The result is true when every item is selected, judged by size: with 4 items, the fourth
		// toggle-on returns true.
		return selectedIds.size() == items.size();

	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		CommentViewHolder mecommentViewHolder = null;
		View mecommentView = null;
		// A new row gets its holder and its title click listener once; a reused row takes the
		// holder from the tag set at the end of this method.
		if (null == convertView) {
			
			mecommentViewHolder = new CommentViewHolder(this);

			mecommentView = DisplayUtil.inflate(AppContextHolder.instance.getContext(),
					R.layout.my_comment_item);

			//选择
			mecommentViewHolder.selectIcon = (JtImageView) mecommentView
					.findViewById(R.id.item_select);
			
			mecommentViewHolder.commentText = (JtTextView) mecommentView
					.findViewById(R.id.my_comment);
			
			mecommentViewHolder.titleText = (JtSuperTextView) mecommentView
					.findViewById(R.id.message_comment_item_title);
			
			mecommentViewHolder.timeText = (JtTextView) mecommentView
					.findViewById(R.id.item_time);
			
			mecommentViewHolder.titleBackground = mecommentView
					.findViewById(R.id.message_comment_item_title_bk);
			mecommentViewHolder.titleBackground.setOnClickListener(new CommentItemClickListener(this));

		} else {
			mecommentViewHolder = (CommentViewHolder) convertView.getTag();
			mecommentView = convertView;
		}

		CommentEntry entry = (CommentEntry) items.get(index);
		
		//评论内容
		mecommentViewHolder.commentText.setText(entry.getContent());
		
		//评论原帖标题
		ArticleEntry article = entry.getArticle();
		// A positive article id shows the article's title and the comment time; otherwise a
		// placeholder title is shown and the time is hidden.
		if (article.getId() > 0) {
			mecommentViewHolder.titleText.setText(article.getTitle());
			mecommentViewHolder.timeText.setText(TimeUtil
					.format(entry.getTime()));
			mecommentViewHolder.timeText.setVisibility(View.VISIBLE);
		} else {
			mecommentViewHolder.titleText.setText("原链接已删除");
			mecommentViewHolder.timeText.setVisibility(View.GONE);
		}

		if (selectMode) {
			// In select mode the icon carries the comment id and shows the checked or unchecked
			// image according to selectedIds.
			mecommentViewHolder.selectIcon.setTag(entry.getId());

			mecommentViewHolder.selectIcon.setVisibility(View.VISIBLE);
			if (this.selectedIds.contains(entry.getId())) {
				mecommentViewHolder.selectIcon
						.setImageResource(R.drawable.check_select);
			} else {
				mecommentViewHolder.selectIcon
						.setImageResource(R.drawable.check_un_select);
			}
			mecommentViewHolder.selectIcon.invalidate();
		} else {
			mecommentViewHolder.selectIcon.setVisibility(View.GONE);
		}

	
	
		mecommentViewHolder.titleBackground.setTag(article.getId());

		// Select mode makes the title background unclickable and swaps in a fixed background
		// drawable.
		if (selectMode) {
			mecommentViewHolder.titleBackground.setClickable(false);
			mecommentViewHolder.titleBackground
					.setBackgroundResource(R.drawable.message_up_item_title_bk);
		} else {
			mecommentViewHolder.titleBackground.setClickable(true);
			mecommentViewHolder.titleBackground
					.setBackgroundResource(R.drawable.message_up_item_title_bk_selector);
		}
		

		// 回传数据
		mecommentView.setTag(mecommentViewHolder);

		return mecommentView;
	}
	
	
}
