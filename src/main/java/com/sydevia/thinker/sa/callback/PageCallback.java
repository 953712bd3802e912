package com.sydevia.thinker.sa.callback;

/**
 * Receives a file fetched from the file server, on the main looper.
 */
public interface PageCallback {

	/**
	 * id is the value given to prepare, rssid the one given to start; errCode as in
	 * FeedResultCallback (0 success, 1 no such file, -1 failure); data is null unless errCode is 0.
	 */
	void onPageResult(long id, long rssid, int errCode, byte[] data);
}
