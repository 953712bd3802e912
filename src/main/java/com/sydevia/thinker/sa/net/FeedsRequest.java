/*
 * An IdRangeRequest for GET_FEEDS whose convert wraps each successful answer in a FeedsResult, so
 * the callback receives that type instead of the raw message.
 */
package com.sydevia.thinker.sa.net;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.FeedsResult;
import com.sydevia.thinker.sa.request.FeedResultCallback;

/**
 * GET_FEEDS: the ids of the follow feed before (flag -1) or after (flag 1) an item, and fresh counters of the
 * checked ids; the result is a FeedsResult.
 */
public class FeedsRequest extends IdRangeRequest {

	public FeedsRequest(FeedResultCallback callback) {
		super(FeedRequestType.GET_FEEDS, callback);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		// Runs on the request's background thread, before the result is posted to the main looper.
		return new FeedsResult(answer);
	}
}
