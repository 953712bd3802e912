package com.sydevia.thinker.sa.model;

import com.sydevia.thinker.sa.db.DbManager;

import java.util.HashMap;

/**
 * The articles shown in this process, by id: their routes and counters.
 */
public class ArticleRouter {
	
	public static ArticleRouter instance = new ArticleRouter();
	
	private final HashMap<Long, ArticleItem.Route> routes = new HashMap<Long, ArticleItem.Route>();
	private final HashMap<Long, ArticleSource> sources = new HashMap<Long, ArticleSource>();
	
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
	
	public synchronized void putSource(long id, ArticleSource source){
		sources.put(id, source);
	}
	
	// Fresh counters from the server; read, favorite and version are not kept
	public synchronized void updateArticle(long contentId, int read, int comment, int like, int share, int favorite, long ver){
		ArticleSource source = sources.get(contentId);
		if(source == null){
			source = new ArticleSource();
			sources.put(contentId, source);
		}
		source.commCount = comment;
		source.upCount = like;
		source.shareCount = share;
	}
	
	/**
	 * The counters known in this process, else those cached with the brief; null if none.
	 */
	public ArticleSource findSource(long id){
		synchronized(this){
			ArticleSource source = sources.get(id);
			if(source != null){
				return source;
			}
		}
		return DbManager.instance.getContentDesc(id);
	}
	
	public synchronized void clear(){
		routes.clear();
		sources.clear();
	}
}
