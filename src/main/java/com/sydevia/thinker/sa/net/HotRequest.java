/*
 * A ServerRequest for GET_HOT that starts set to refresh from index 0 and turns each successful
 * answer into a HotResult.
 */
package com.sydevia.thinker.sa.net;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.HotResult;
import com.sydevia.thinker.sa.request.FeedResultCallback;

/**
 * GET_HOT: one page of the hot feed from an offset; the result is a HotResult.
 */
public class HotRequest extends ServerRequest {

	public HotRequest(FeedResultCallback callback) {
		super(FeedRequestType.GET_HOT, callback);
		// With this default, a plain send loads the first page without any setPage call.
		setPage(0, 1);
	}

	/** flag 1 refreshes from the top (the offset is then ignored), -1 loads the page at offset. */
	public void setPage(int offset, int flag) {
		set("fromIndex", offset);
		set("flag", flag);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new HotResult(answer);
	}
}
