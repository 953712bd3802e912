/*
 * Loads one page of a user's fans through setParams(uid, cursor) and hands the page a
 * FansPageResponse built from the answer.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.FansPageResponse;

/**
 * GET_TA_FANS: a page of a user's fans; the result is a FansPageResponse.
 */
public class TaFansLoader extends CursorPageTask {

	public TaFansLoader(Activity activity) {
		super(activity, FeedRequestType.GET_TA_FANS);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new FansPageResponse(answer);
	}
}
