/*
 * MainActivity posts this task to the home layout's message queue, so show runs only after the
 * first layout pass.
 */
package com.sydevia.thinker.sa;

/**
 * Shows MainActivity's home page once its views are laid out.
 */
class HomeShowTask implements Runnable {
	final MainActivity activity;

	HomeShowTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.homePage.show();
	}
}
