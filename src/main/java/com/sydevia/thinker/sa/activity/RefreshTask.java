/*
 * Reads index when it runs, not when it is posted, so it acts on the page selected by then; a page
 * already loaded is left alone.
 */
package com.sydevia.thinker.sa.activity;

/**
 * Asks again for the image of the current page when it has none yet, with the loading bar shown.
 */
class RefreshTask implements Runnable {
	final ImageActivity activity;

	RefreshTask(ImageActivity imageActivity) {
		activity = imageActivity;
	}

	public void run() {
		if (!activity.adapter.isLoaded(activity.index)) {
			activity.showLoading();
			activity.adapter.request(activity.index);
		}
	}
}
