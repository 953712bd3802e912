/*
 * Sends DEL_COMMENT for the comment ids given to setIds and wraps the whole answer in a
 * DeleteCommentResult for the callback.
 */
package com.sydevia.thinker.sa.request;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.DeleteCommentResult;
import com.sydevia.thinker.sa.net.ServerRequest;

import java.util.List;

/**
 * DEL_COMMENT: deletes comments of the logged-in user; the result is a DeleteCommentResult.
 */
public class DeleteCommentRequest extends ServerRequest {

	public DeleteCommentRequest(FeedResultCallback callback) {
		super(FeedRequestType.DEL_COMMENT, callback);
	}

	public void setIds(List<Long> commentIds) {
		set("commentIds", commentIds);
	}

	/**
	 * The id comes back in onRequestResult together with the DeleteCommentResult.
	 */
	public void start(long id) {
		send(id);
	}

	@Override
	protected Object convert(DynamicMessage answer) {
		// No unpacking happens here, because the result class receives the answer whole.
		return new DeleteCommentResult(answer);
	}
}
