/*
 * Handles the GET_NOTIFY_COUNT answer for a MePage. On success it stores the up, comment, fans and
 * notify counts and the feedback flag under the current uid. It then records in the session
 * whether unread notices exist and shows or hides the page's notification dot to match. A failed
 * answer changes nothing.
 */
package com.sydevia.thinker.sa.g.mecomment;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.request.FeedResultCallback;

/**
 * GET_NOTIFY_COUNT's answer for the Me page: keeps the counts and shows the notification red dot
 * while unread notices remain.
 */
class NotifyCountListener implements FeedResultCallback {
	final MePage page;
	NotifyCountListener(MePage page) {
		this.page = page;
	}
	@Override
	public void onRequestResult(long id, int errCode, FeedRequestType type, Object result) {
		if (errCode == 0) {
			DynamicMessage count = Wire.msg((Message) result, "count");
			int notify = (Integer) Wire.get(count, "notifyCount");
			PrefsStore.instance.saveSysCounts(UserSession.current.getUid(), (Integer) Wire.get(count, "upCount"),
					(Integer) Wire.get(count, "commentCount"), (Integer) Wire.get(count, "fansCount"), notify,
					(Boolean) Wire.get(count, "haveFeedback") ? 1 : 0);
			UserSession.current.setNewNotice(notify > 0);
			page.notificationDot.setReddotShow(notify > 0);
			// invalidate asks the dot view to redraw after its state changes.
			page.notificationDot.invalidate();
		}
	}
	@Override
	public void onProgress(int percent, int total) {
	}
}
