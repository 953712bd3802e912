/*
 * Ends the process; closeDetail posts it after the last detail closes.
 */
package com.sydevia.thinker.sa.activity;

class JtDetailExitTask implements Runnable {
	final JtDetail detail;

	JtDetailExitTask(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public void run() {
		System.exit(0);
	}
}
