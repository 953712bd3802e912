/*
 * Pages through the logged-in user's comments ten at a time, starting at index 0 unless setOffset
 * moves the start.
 */
package com.sydevia.thinker.sa.request;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.MyCommentResult;
import com.sydevia.thinker.sa.net.ServerRequest;

/**
 * GET_MY_COMMENT: one page of the logged-in user's comments; the result is a MyCommentResult.
 */
public class MyCommentRequest extends ServerRequest {

	static final int PAGE_SIZE = 10;

	public MyCommentRequest(FeedResultCallback callback) {
		super(FeedRequestType.GET_MY_COMMENT, callback);
		set("fromIndex", 0);
		set("count", PAGE_SIZE);
	}

	/**
	 * The offset counts comments, not pages: offset 20 with count 10 asks for the third page.
	 */
	public void setOffset(int offset) {
		set("fromIndex", offset);
	}

	public void start(long id) {
		send(id);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		return new MyCommentResult(answer);
	}
}
