/*
 * Tells the current page, if there is one, that it is shown; openPage and the enter listener post
 * it.
 */
package com.sydevia.thinker.sa.activity;

class JtDetailUpdateTask implements Runnable {
	final JtDetail detail;

	JtDetailUpdateTask(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public void run() {
		if(detail.currentPage!= null)
		detail.currentPage.onShown();
	}
}
