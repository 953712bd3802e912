/*
 * Caches article briefs, one row per id, and rebuilds ArticleItem objects from them. save writes
 * each brief here and its counters into ContentDescTable in the same pass, so under DbTask's
 * transaction both tables change together or not at all. getContents keeps the caller's order and
 * length and fills gaps with placeholders, so a feed can show every id even when a brief is
 * missing.
 */
package com.sydevia.thinker.sa.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleCounts;

import java.util.ArrayList;
import java.util.List;

/**
 * Table content: the cached briefs, one row per article.
 */
public class ContentTable {
	
	private final SQLiteDatabase db;
	
	public ContentTable(SQLiteDatabase db){
		this.db = db;
	}
	
	public void createTable(){
		db.execSQL("create table if not exists content (id integer primary key, title text, url text, summary text,"
				+ " image text, author text, author_uid integer, author_header text, publish_time integer,"
				+ " have_parse integer default 0)");
	}
	
	// Version 2 added the parsed-body flag
	public void upgrade(){
		// Must run only on a content table without have_parse. createTable already includes the
		// column, and SQLite rejects adding a column that exists.
		db.execSQL("alter table content add column have_parse integer default 0");
	}
	
	/**
	 * Saves the briefs and their counters; a brief saved again replaces the old row.
	 */
	public void save(List<ArticleEntry> briefs){
		ContentDescTable desc = new ContentDescTable(db);
		for(ArticleEntry e : briefs){
			ContentValues v = new ContentValues();
			v.put("id", e.getId());
			v.put("title", e.getTitle());
			v.put("url", e.getUrl());
			v.put("summary", e.getDesc());
			v.put("image", e.getImageName());
			v.put("author", e.getPublishName());
			v.put("author_uid", e.getPublishUid());
			v.put("author_header", e.getPublishHeader());
			v.put("publish_time", e.getPublishTime());
			v.put("have_parse", e.isHaveParse() ? 1 : 0);
			db.insertWithOnConflict("content", null, v, SQLiteDatabase.CONFLICT_REPLACE);
			// Down count and down status are not set here, so saving a brief writes a fresh
			// ArticleCounts' values for them over any stored ones.
			ArticleCounts counts = new ArticleCounts();
			counts.commCount = e.getCommentCount();
			counts.upCount = e.getUpCount();
			counts.shareCount = e.getShareCount();
			counts.upStatus = e.isUpStatus();
			desc.save(e.getId(), counts);
		}
	}
	
	public boolean has(long id){
		Cursor c = db.rawQuery("select 1 from content where id = ?", new String[]{String.valueOf(id)});
		try{
			return c.moveToFirst();
		}finally{
			c.close();
		}
	}
	
	// null when the brief is not cached
	public ArticleItem getContent(long id){
		Cursor c = db.rawQuery("select id, title, url, summary, image, author, author_uid, author_header, publish_time,"
				+ " have_parse from content where id = ?", new String[]{String.valueOf(id)});
		try{
			if(!c.moveToFirst()){
				return null;
			}
			ArticleItem item = new ArticleItem();
			item.id = c.getLong(0);
			item.title = c.getString(1);
			item.url = c.getString(2);
			item.summary = c.getString(3);
			item.image = new ArticleItem.Media();
			item.image.url = c.getString(4);
			item.author = c.getString(5);
			item.authorUid = c.getLong(6);
			item.authorHeader = c.getString(7);
			item.time = c.getLong(8);
			// Stored as 0 or 1; only 1 reads as true.
			item.haveParse = c.getInt(9) == 1;
			// Built the same way as in ArticleConverter, including the image record and fillRoute.
			item.fillRoute();
			return item;
		}finally{
			c.close();
		}
	}
	
	/**
	 * The rows of the given ids in their order; an id not cached gives a placeholder (state -999).
	 */
	public ArrayList<ArticleItem> getContents(List<Long> ids){
		ArrayList<ArticleItem> list = new ArrayList<ArticleItem>();
		for(Long id : ids){
			ArticleItem item = getContent(id);
			// For ids 4 and 8 with only 8 cached, the list is [placeholder 4, brief 8]; the
			// placeholder carries just the id and state -999.
			if(item == null){
				item = new ArticleItem();
				item.id = id;
				item.state = -999;
			}
			list.add(item);
		}
		return list;
	}
	
	public ArticleCounts getContentDesc(long id){
		return new ContentDescTable(db).get(id);
	}
	
	public void delete(long id){
		db.delete("content", "id = ?", new String[]{String.valueOf(id)});
	}
	
	public void clear(){
		db.delete("content", null, null);
	}
}
