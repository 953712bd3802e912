/*
 * Runnable that hides the image screen's loading indicator, so the call can be queued or posted.
 */
package com.sydevia.thinker.sa.activity;

class HideLoadingTask implements Runnable {
	final ImageActivity activity;

	HideLoadingTask(ImageActivity imageActivity) {
		activity = imageActivity;
	}

	public void run() {
		activity.hideLoading();
	}
}
