/*
 * Holds the views CommentAdapter looks up for one comment row.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

import com.sydevia.thinker.sa.view.JtImageView;
import com.sydevia.thinker.sa.view.JtSuperTextView;
import com.sydevia.thinker.sa.view.JtTextView;

/**
 * Views of one my_comment_item row, kept in the row's tag.
 */
class CommentViewHolder {
	/**
	 * The adapter that created the row; the other fields stay null until the row's views are
	 * found.
	 */
	final CommentAdapter adapter;
	JtImageView selectIcon = null;
	JtTextView commentText = null;
	JtSuperTextView titleText = null;
	JtTextView timeText = null;
	View titleBackground = null;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
