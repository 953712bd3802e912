/*
 * Builds a GET_BRIEF_CONTENT request whose fields are set through the setters before start, and
 * turns the answer's contentList into a list of ArticleEntry.
 */
package com.sydevia.thinker.sa.request;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * GET_BRIEF_CONTENT: the briefs of the given ids; the result is a List of ArticleEntry.
 */
public class BriefRequest extends ServerRequest {

	public BriefRequest(FeedResultCallback callback) {
		super(FeedRequestType.GET_BRIEF_CONTENT, callback);
	}

	public void setIds(List<Long> ids) {
		set("idList", ids);
	}

	/** For the follow feed: each brief also names the followed user who upped it. */
	public void fromFeeds() {
		set("needUpUser", true);
	}

	public void setContentType(int type) {
		set("type", type);
	}

	/**
	 * The id is handed back unchanged to the callback's onRequestResult, so one callback can tell
	 * several requests apart.
	 */
	public void start(long id) {
		send(id);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		List<ArticleEntry> list = new ArrayList<ArticleEntry>();
		// Entries keep the answer's order, and each element is cast to DynamicMessage before it is
		// wrapped.
		for (Object o : Wire.list(answer, "contentList")) {
			list.add(new ArticleEntry((DynamicMessage) o));
		}
		return list;
	}
}
