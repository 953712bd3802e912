/*
 * A shared settings object; followNotifyFlag starts at 1, which shows follow notifications.
 */
package com.sydevia.thinker.sa.session;

/**
 * Settings of the running session.
 */
public class AppSession {
	
	public static AppSession instance = new AppSession();
	
	// 1: follow notifications are shown
	public int followNotifyFlag = 1;
}
