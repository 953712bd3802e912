/*
 * Holds the up, comment, fans and notify counts and a feedback flag.
 */
package com.sydevia.thinker.sa.model;

/**
 * Notification counters of a user.
 */
public class SysCounts {
	public int upCount;
	public int commentCount;
	public int fansCount;
	public int notifyCount;
	public boolean haveFeedback;
}
