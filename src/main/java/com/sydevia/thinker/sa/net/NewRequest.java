/*
 * An IdRangeRequest for GET_NEW whose convert wraps each successful answer in a NewResult for the
 * callback.
 */
package com.sydevia.thinker.sa.net;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.NewResult;
import com.sydevia.thinker.sa.request.FeedResultCallback;

/**
 * GET_NEW: the ids of the new feed before (flag -1) or after (flag 1) an item, and fresh counters of the
 * checked ids; the result is a NewResult.
 */
public class NewRequest extends IdRangeRequest {

	public NewRequest(FeedResultCallback callback) {
		super(FeedRequestType.GET_NEW, callback);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		// Called on the background thread, and only for a success answer that has a body.
		return new NewResult(answer);
	}
}
