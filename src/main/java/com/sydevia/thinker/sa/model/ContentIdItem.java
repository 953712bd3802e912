/*
 * Holds a content id and its cache state.
 */
package com.sydevia.thinker.sa.model;

/**
 * A saved content id; state -1 means its brief is not cached yet.
 */
public class ContentIdItem {
	public long id;
	public int state;
}
