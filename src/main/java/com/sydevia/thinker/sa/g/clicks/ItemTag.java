/*
 * Mutable tag state: a key, a count and a selection flag, per panel.
 */
package com.sydevia.thinker.sa.g.clicks;

class ItemTag {

	final ListPanel owner;
	public long key;
	public int count;
	public boolean selected;
	
	ItemTag(ListPanel owner) {
		this.owner = owner;
	}
}
