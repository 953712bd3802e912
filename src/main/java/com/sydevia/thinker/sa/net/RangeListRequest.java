package com.sydevia.thinker.sa.net;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.NewResult;
import com.sydevia.thinker.sa.request.FeedResultCallback;

import java.util.List;

/**
 * GET_NEW: the ids of the new feed before (flag -1) or after (flag 1) an item, and fresh counters of the
 * checked ids; the result is a NewResult.
 */
public class RangeListRequest extends ServerRequest {

	public RangeListRequest(FeedResultCallback callback) {
		super(FeedRequestType.GET_NEW, callback);
		setRange(0, 0, 0, null);
	}

	public void setRange(long fromId, long fromTime, int flag, List<Long> checkIds) {
		set("fromContentId", fromId);
		set("fromContentTime", fromTime);
		set("flag", flag);
		set("checkIds", checkIds);
	}

	/** Only asks fresh counters of these ids. */
	public void setIds(List<Long> ids) {
		set("checkIds", ids);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new NewResult(answer);
	}
}
