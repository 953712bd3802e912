/*
 * Sends FOLLOW with a type and both id lists; with no convert override, the raw answer message
 * reaches the popup's requestListener.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.sydevia.thinker.proto.FeedRequestType;

import java.util.List;

/**
 * FOLLOW: the logged-in user follows users (type 2) or categories.
 */
public class UserFollowTask extends PageTask {

	/** loginUid is the logged-in user's uid; the request has no field for it. */
	public UserFollowTask(Activity activity, long loginUid) {
		super(activity, FeedRequestType.FOLLOW);
	}

	/**
	 * All three fields are set on every call, so both lists are sent whatever the type.
	 */
	public void setParams(int type, List<Integer> categoryIds, List<Long> userIds) {
		request.set("type", type);
		request.set("categoryIds", categoryIds);
		request.set("userIds", userIds);
	}
}
