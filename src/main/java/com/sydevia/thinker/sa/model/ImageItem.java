/*
 * Holds an image's ids, its sub index and its name on the file server.
 */
package com.sydevia.thinker.sa.model;

/**
 * One image of an article in the image viewer.
 */
public class ImageItem {
	public long id;
	public long rssId;
	public int subId;
	// image name on the file server
	public String name;
}
