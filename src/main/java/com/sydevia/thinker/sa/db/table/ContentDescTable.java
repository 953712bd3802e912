/*
 * Stores one counters row per article id. save writes the row whole and get reads it back, with
 * booleans kept as 0 or 1 in integer columns. ContentTable writes here when it saves briefs, and
 * DbTask deletes from here together with the other tables.
 */
package com.sydevia.thinker.sa.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydevia.thinker.sa.model.ArticleCounts;

/**
 * Table content_desc: the counters and vote state of each cached article.
 */
public class ContentDescTable {
	
	private final SQLiteDatabase db;
	
	public ContentDescTable(SQLiteDatabase db){
		this.db = db;
	}
	
	public void createTable(){
		db.execSQL("create table if not exists content_desc (id integer primary key, up_count integer,"
				+ " up_status integer, down_count integer, down_status integer, share_count integer,"
				+ " comment_count integer)");
	}
	
	public void save(long id, ArticleCounts s){
		ContentValues v = new ContentValues();
		v.put("id", id);
		v.put("up_count", s.upCount);
		v.put("up_status", s.upStatus ? 1 : 0);
		v.put("down_count", s.downCount);
		v.put("down_status", s.downStatus ? 1 : 0);
		v.put("share_count", s.shareCount);
		v.put("comment_count", s.commCount);
		// CONFLICT_REPLACE makes save an upsert: saving id 7 a second time replaces the whole row,
		// so every column holds only the latest counts.
		db.insertWithOnConflict("content_desc", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	// null when nothing is saved for the id
	public ArticleCounts get(long id){
		Cursor c = db.rawQuery("select up_count, up_status, down_count, down_status, share_count, comment_count"
				+ " from content_desc where id = ?", new String[]{String.valueOf(id)});
		try{
			if(!c.moveToFirst()){
				return null;
			}
			ArticleCounts s = new ArticleCounts();
			s.upCount = c.getInt(0);
			// Only 1 reads as true; any other stored value reads as false.
			s.upStatus = c.getInt(1) == 1;
			s.downCount = c.getInt(2);
			s.downStatus = c.getInt(3) == 1;
			s.shareCount = c.getInt(4);
			s.commCount = c.getInt(5);
			return s;
		}finally{
			// The cursor is closed on every path, including the early null return.
			c.close();
		}
	}
	
	public void delete(long id){
		db.delete("content_desc", "id = ?", new String[]{String.valueOf(id)});
	}
	
	public void clear(){
		db.delete("content_desc", null, null);
	}
}
