/*
 * Holds an article's up, down, share and comment counts and the user's up and down vote flags.
 */
package com.sydevia.thinker.sa.model;

/**
 * Counters and vote state of one article.
 */
public class ArticleCounts {
	public int upCount;
	public boolean upStatus;
	public int downCount;
	public boolean downStatus;
	public int shareCount;
	public int commCount;
}
