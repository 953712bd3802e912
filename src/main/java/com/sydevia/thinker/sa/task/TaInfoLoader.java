/*
 * Fetches one user's profile by uid for the popup page on top and wraps the answer in a
 * TaInfoResponse.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.TaInfoResponse;

/**
 * GET_TA_INFO: a user's profile and counts; the result is a TaInfoResponse.
 */
public class TaInfoLoader extends PageTask {

	public TaInfoLoader(Activity activity) {
		super(activity, FeedRequestType.GET_TA_INFO);
	}

	/**
	 * Call this before execute; the uid is the only field sent.
	 */
	public void setParams(long uid) {
		request.set("uid", uid);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new TaInfoResponse(answer);
	}
}
