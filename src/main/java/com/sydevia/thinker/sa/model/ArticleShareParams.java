/*
 * Holds what is needed to open or share an article: its id, url and texts, the publisher and
 * up-voter, media names and ids, the display mode and flags for where it came from.
 */
package com.sydevia.thinker.sa.model;

/**
 * Describes the article JtDetail opens or shares.
 */
public class ArticleShareParams {
	public long id;
	public String url;
	public String title;
	public String desc;
	public boolean haveParse;
	public String userHeader;
	public String upUser;
	public long upUid;
	public long time;
	public String publishUser;
	public long publishUid;
	public boolean openUser;
	// image name on the file server
	public String imgName;
	public int showMode;
	public boolean isHot;
	public String videoUrl;
	public String mediaDesc;
	public long imageId;
	public long videoId;
	public boolean fromCommentWindow;
	public int category;
	public long tag;
}
