/*
 * Offers four report reasons for one record. Each button's MuteReasonClickListener calls report
 * with its fixed reason, and report posts COMMENT_REPORT. Only a successful answer shows the toast
 * and closes the dialog.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.util.DisplayUtil;

/**
 * Report reasons for one record: the chosen reason (1 to 4) goes out as COMMENT_REPORT with the
 * record's type (2 for a comment).
 */
public class MuteDialog extends SharePopupBase {
	final long recordId;
	final int recordType;

	public MuteDialog(Navigator navigator, long recordId, int type) {
		this.setNavigator(navigator);
		this.recordId = recordId;
		this.recordType = type;
	}

	@Override
	protected View createView() {
		View root = DisplayUtil.inflate(this.getContext(), R.layout.mute_dialog);
		// Fixed reason numbers by button: 1 ad, 2 porn, 3 abuse, 4 other.
		root.findViewById(R.id.mute_ad).setOnClickListener(new MuteReasonClickListener(this, 1));
		root.findViewById(R.id.mute_porn).setOnClickListener(new MuteReasonClickListener(this, 2));
		root.findViewById(R.id.mute_abuse).setOnClickListener(new MuteReasonClickListener(this, 3));
		root.findViewById(R.id.mute_other).setOnClickListener(new MuteReasonClickListener(this, 4));
		return root;
	}

	final void report(int reason) {
		// The reason goes out as type, and the record's own type goes out as commentType.
		new ServerRequest(FeedRequestType.COMMENT_REPORT, this.requestListener)
				.set("cid", this.recordId)
				.set("type", reason)
				.set("commentType", this.recordType)
				.send(0);
	}

	@Override
	protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
		// Failures and other request types leave the dialog open with no message, so another
		// reason can be picked.
		if (type == FeedRequestType.COMMENT_REPORT && errCode == 0) {
			DisplayUtil.showToast(R.string.mute_done);
			this.close();
		}
	}

	@Override
	public String getPageName() {
		return "mute";
	}
}
