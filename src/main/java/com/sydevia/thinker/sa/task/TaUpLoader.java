/*
 * Pages through the articles a user upped, ten per request from the given cursor, wrapping each
 * answer in an UpPageResponse.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.UpPageResponse;

/**
 * GET_TA_UP_CONTENT: a page of the articles a user upped; the result is a UpPageResponse.
 */
public class TaUpLoader extends CursorPageTask {

	public TaUpLoader(Activity activity) {
		super(activity, FeedRequestType.GET_TA_UP_CONTENT);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new UpPageResponse(answer);
	}
}
