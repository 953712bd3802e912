/*
 * Holds a versioned window of hours and minutes and the tab index tied to it.
 */
package com.sydevia.thinker.sa.model;

/**
 * The time window in which a category opens first (the server's first-category data).
 */
public class CategoryInfo {
	public long version;
	public int fromHour;
	public int fromMinute;
	public int toHour;
	public int toMinute;
	// tab index to open
	public int tabIndex;
}
