/*
 * Requests the users that one user follows, sending only the uid with no cursor, and wraps the
 * answer in a FollowPageResponse.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.FollowPageResponse;

/**
 * GET_TA_FOLLOW: the users a user follows; the result is a FollowPageResponse.
 */
public class TaFollowLoader extends PageTask {

	public TaFollowLoader(Activity activity) {
		super(activity, FeedRequestType.GET_TA_FOLLOW);
	}

	public void setParams(long uid) {
		request.set("uid", uid);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new FollowPageResponse(answer);
	}
}
