/*
 * Uses the package constructor with no panel, so a successful reply goes through
 * ListPanel.showComment to every open panel of the article.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.content.Context;

import com.sydevia.thinker.sa.nav.Navigator;

/**
 * The reply box for one comment: SEND_COMMENT of the given type with the replied comment and its
 * author as lastCommentId and lastCommentUser.
 */
public class ReplyDialog extends CommentInput {

	public ReplyDialog(Context context, long targetId, int type, long recordId, long userId,
			Navigator navigator) {
		super(targetId, null, type, recordId, userId);
		this.setNavigator(navigator);
	}
}
