package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.FansPageResponse;

/**
 * GET_TA_FANS: a page of a user's fans; the result is a FansPageResponse.
 */
public class TaFansLoader extends PageTask {

	public TaFansLoader(Activity activity) {
		super(activity, FeedRequestType.GET_TA_FANS);
	}

	public void setParams(long uid, int cursor) {
		request.set("uid", uid);
		request.set("fromIndex", cursor);
		request.set("count", 10);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new FansPageResponse(answer);
	}
}
