/*
 * Callback interface that every request in this package reports to, using the error codes its own
 * type comment fixes.
 */
package com.sydevia.thinker.sa.request;

import com.sydevia.thinker.proto.FeedRequestType;

/**
 * Receives the result of a server request on the main looper. id is the value given to
 * send/start/execute; errCode 0 is success, 1 an empty result, 2 not logged in and -1 any other
 * answer or a failed connection (result is null then).
 */
public interface FeedResultCallback {

	void onRequestResult(long id, int errCode, FeedRequestType type, Object result);

	/**
	 * Progress reports, which every implementation in this code leaves empty.
	 */
	void onProgress(int percent, int total);
}
