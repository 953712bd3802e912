/*
 * Base for feed requests by id range. The constructor sets the range to zeros with no check ids,
 * and setRange or setIds change those fields before send. Subclasses choose only the type and the
 * result class.
 */
package com.sydevia.thinker.sa.net;

import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.request.FeedResultCallback;

import java.util.List;

/**
 * A feed-id request (GET_FEEDS, GET_NEW): the ids before (flag -1) or after (flag 1) an item, and fresh
 * counters of the checked ids.
 */
public abstract class IdRangeRequest extends ServerRequest {

	IdRangeRequest(FeedRequestType type, FeedResultCallback callback) {
		super(type, callback);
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
}
