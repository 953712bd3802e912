/*
 * A data row of an article list, with nested holders for its media and for the route used to open
 * or share it. fillRoute copies the row's own fields into a new Route.
 */
package com.sydevia.thinker.sa.model;

/**
 * One row of an article list: a brief from the server or the local cache. The row with
 * id -8888 marks the end of the list.
 */
public class ArticleItem {
	
	/**
	 * An image or video of the article.
	 */
	public static class Media {
		public long id;
		public String url;
		public String desc;
	}
	
	/**
	 * What ArticleRouter keeps to open or share the article.
	 */
	public static class Route {
		public String url;
		public String title;
		public String summary;
		public String source;
		public String imageUrl;
		public int type;
	}
	
	public long id;
	// publish time in milliseconds
	public long time;
	// -999: a placeholder whose brief is still to be fetched
	public int state;
	public String title;
	public String url;
	public String summary;
	// publisher
	public String author;
	public long authorUid;
	public String authorHeader;
	public boolean haveParse;
	public Media image;
	public Media video;
	public int category;
	public long tag;
	public Route route;
	
	/**
	 * Sets route from this row's url, title, summary, author and image.
	 */
	public void fillRoute(){
		// A new Route replaces any earlier one, and its type stays 0. image must be set before
		// this call, because its url is read.
		route = new Route();
		route.url = url;
		route.title = title;
		route.summary = summary;
		route.source = author;
		route.imageUrl = image.url;
	}
}
