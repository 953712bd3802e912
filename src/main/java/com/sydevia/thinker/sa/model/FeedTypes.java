/*
 * Content types 1, 2 and 3 map to fixed page names; any other type becomes feed_ followed by its
 * number, as feed_7.
 */
package com.sydevia.thinker.sa.model;

/**
 * Names of the feed types for page tracking.
 */
public class FeedTypes {
	
	public static String getPageName(int contentType){
		switch(contentType){
			case 1:
				return "feed_follow";
			case 2:
				return "feed_hot";
			case 3:
				return "feed_new";
			default:
				return "feed_" + contentType;
		}
	}
}
