/*
 * Sends DEL_FOLLOW with the user ids under followUids; the raw answer message is the result the
 * popup page receives.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.sydevia.thinker.proto.FeedRequestType;

import java.util.List;

/**
 * DEL_FOLLOW: the logged-in user stops following users.
 */
public class UserUnfollowTask extends PageTask {

	public UserUnfollowTask(Activity activity) {
		super(activity, FeedRequestType.DEL_FOLLOW);
	}

	public void setParams(List<Long> userIds) {
		request.set("followUids", userIds);
	}
}
