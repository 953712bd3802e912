/*
 * Collects a comment or reply in a popup and posts it. prepare() runs createDialog, whose
 * createView inflates the box, applies the hint flag and wires the send button to
 * CommentSendClickListener, which calls send(). send() posts SEND_COMMENT through the inherited
 * requestListener. onResponse then puts the returned record into the owning panel, or into every
 * registered panel of the article when panel is null, and closes the popup. enableHint must come
 * before prepare, since createView reads the flag only once.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;
import android.widget.EditText;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.CommentRecord;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.util.DisplayUtil;

/**
 * The comment box: sends SEND_COMMENT for the article and puts the new comment on top of the
 * list. type 1 is a comment, 2 a reply to lastCommentId by lastCommentUser (ReplyDialog).
 */
public class CommentInput extends SharePopupBase {
	final long contentId;
	/** Null for a reply, which goes to every panel of the article. */
	final ListPanel panel;
	final int commentType;
	final long lastCommentId;
	final long lastCommentUser;
	private boolean hint = false;
	EditText textView = null;

	/**
	 * Takes the ids as int and widens them to long; the JtDetail becomes the popup's activity.
	 */
	public CommentInput(long contentId, ListPanel panel, int type, int lastCommentId,
			int lastCommentUser, JtDetail detail) {
		this(contentId, panel, type, lastCommentId, lastCommentUser);
		this.setActivity(detail);
	}

	/**
	 * Package constructor used by ReplyDialog, which sets a navigator instead of an activity.
	 */
	CommentInput(long contentId, ListPanel panel, int type, long lastCommentId, long lastCommentUser) {
		this.contentId = contentId;
		this.panel = panel;
		this.commentType = type;
		this.lastCommentId = lastCommentId;
		this.lastCommentUser = lastCommentUser;
	}

	/** Shows the prompt in the empty box. */
	public void enableHint() {
		this.hint = true;
	}

	public void prepare() {
		this.createDialog();
	}

	@Override
	protected View createView() {
		View root = DisplayUtil.inflate(this.getContext(), R.layout.comment_input);
		this.textView = (EditText) root.findViewById(R.id.comment_input_text);
		if (this.hint) {
			this.textView.setHint(R.string.comment_input_hint);
		}
		root.findViewById(R.id.comment_input_send).setOnClickListener(new CommentSendClickListener(this));
		return root;
	}

	final void send() {
		String text = this.textView.getText().toString().trim();
		// Whitespace-only text trims to empty and nothing is sent.
		if (text.length() == 0) {
			return;
		}
		ServerRequest request = new ServerRequest(FeedRequestType.SEND_COMMENT, this.requestListener)
				.set("contentId", this.contentId)
				.set("type", this.commentType)
				.set("txt", text);
		// Zero means a plain comment, so no reply fields are sent; CommentWriteClickListener
		// passes 0.
		if (this.lastCommentId != 0) {
			request.set("lastCommentId", this.lastCommentId).set("lastCommentUser", this.lastCommentUser);
		}
		request.send(0);
	}

	@Override
	protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
		if (type != FeedRequestType.SEND_COMMENT) {
			return;
		}
		// On failure the box is not closed, so its text stays for another send.
		if (errCode != 0) {
			DisplayUtil.showToast(R.string.comment_send_failed);
			return;
		}
		// The answer's "comment" message becomes the record added at index 0 of the list.
		CommentRecord record = new CommentRecord(Wire.msg((DynamicMessage) result, "comment"));
		if (this.panel != null) {
			this.panel.addComment(record);
		} else {
			ListPanel.showComment(this.contentId, record);
		}
		this.close();
	}

	@Override
	public String getPageName() {
		return "commentInput";
	}
}
