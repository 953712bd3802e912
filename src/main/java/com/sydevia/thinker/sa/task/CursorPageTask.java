/*
 * Adds the shared cursor paging fields to PageTask for the user list loaders.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.sydevia.thinker.proto.FeedRequestType;

/**
 * A page of a user's list from an index, ten rows at a time.
 */
public abstract class CursorPageTask extends PageTask {

	CursorPageTask(Activity activity, FeedRequestType type) {
		super(activity, type);
	}

	/**
	 * The cursor is an index into the list: cursor 10 asks for rows 10 to 19.
	 */
	public void setParams(long uid, int cursor) {
		request.set("uid", uid);
		request.set("fromIndex", cursor);
		request.set("count", 10);
	}
}
