/*
 * Pages through a user's published articles ten at a time via setParams(uid, cursor); each answer
 * becomes a PublishPageResponse.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.PublishPageResponse;

/**
 * GET_TA_CONTENT: a page of the articles a user published; the result is a PublishPageResponse.
 */
public class TaPublishLoader extends CursorPageTask {

	public TaPublishLoader(Activity activity) {
		super(activity, FeedRequestType.GET_TA_CONTENT);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new PublishPageResponse(answer);
	}
}
