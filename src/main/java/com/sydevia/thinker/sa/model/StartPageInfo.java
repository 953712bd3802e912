/*
 * Holds the start page version, time limit, colour, images and stay time.
 */
package com.sydevia.thinker.sa.model;

/**
 * The start page settings.
 */
public class StartPageInfo {
	public long version;
	public long limitTime;
	public int backColor;
	public String backImage;
	public String image;
	public int stayTime;
}
