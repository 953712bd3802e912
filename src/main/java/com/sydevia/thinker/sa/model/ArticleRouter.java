/*
 * Process-wide store of article routes and counters, keyed by article id. Writers replace or
 * update entries under the instance lock. findCounts falls back to the database brief when no
 * counters are held in memory. clear empties both maps.
 */
package com.sydevia.thinker.sa.model;

import com.sydevia.thinker.sa.db.DbManager;

import java.util.HashMap;

/**
 * The articles shown in this process, by id: their routes and counters.
 */
public class ArticleRouter {
	
	public static ArticleRouter instance = new ArticleRouter();
	
	private final HashMap<Long, ArticleItem.Route> routes = new HashMap<Long, ArticleItem.Route>();
	private final HashMap<Long, ArticleCounts> countsById = new HashMap<Long, ArticleCounts>();
	
	public synchronized void put(long id, String url, String title, String summary, String source, String imageUrl, int type){
		ArticleItem.Route route = new ArticleItem.Route();
		route.url = url;
		route.title = title;
		route.summary = summary;
		route.source = source;
		route.imageUrl = imageUrl;
		route.type = type;
		routes.put(id, route);
	}
	
	public synchronized void putCounts(long id, ArticleCounts counts){
		// The object is stored as given, so later changes by the caller show here, and
		// updateArticle changes this same object.
		countsById.put(id, counts);
	}
	
	// Fresh counters from the server; read, favorite and version are not kept
	public synchronized void updateArticle(long contentId, int read, int comment, int up, int share, int favorite, long ver){
		ArticleCounts counts = countsById.get(contentId);
		if(counts == null){
			counts = new ArticleCounts();
			countsById.put(contentId, counts);
		}
		counts.commCount = comment;
		counts.upCount = up;
		counts.shareCount = share;
	}
	
	/**
	 * The counters known in this process, else those cached with the brief; null if none.
	 */
	public ArticleCounts findCounts(long id){
		// Only the map lookup holds the lock; the database read runs outside it. A value found in
		// the database is not stored in the map.
		synchronized(this){
			ArticleCounts counts = countsById.get(id);
			if(counts != null){
				return counts;
			}
		}
		return DbManager.instance.getContentDesc(id);
	}
	
	public synchronized void clear(){
		routes.clear();
		countsById.clear();
	}
}
