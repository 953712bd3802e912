/*
 * Plain row data filled by FollowPickAdapter.setCategories.
 */
package com.sydevia.thinker.sa.g.feed;

/**
 * One user row of the follow picker; category is set on the first user of each category.
 */
class FollowPickItem {
	/**
	 * Null on every row but the first of its category.
	 */
	String category;
	long uid;
	String nickName;
	boolean checked;
}
