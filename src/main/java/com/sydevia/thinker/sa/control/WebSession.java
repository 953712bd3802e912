/*
 * A process-wide counter that onOpen raises and onClose lowers, never below zero.
 */
package com.sydevia.thinker.sa.control;

/**
 * Counts the web pages (WebViewActivity) open in this process.
 */
public class WebSession {
	public static WebSession instance = new WebSession();

	int openCount = 0;

	public void onOpen() {
		openCount++;
	}

	public void onClose() {
		if (openCount > 0) {
			openCount--;
		}
	}
}
