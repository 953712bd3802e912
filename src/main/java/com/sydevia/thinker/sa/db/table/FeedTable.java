/*
 * Holds one ordered id list per feed type, rewritten whole on each save, with seq keeping the
 * received order for getIds. queryIds is a shared helper that ContentIdTable also uses to read id
 * columns.
 */
package com.sydevia.thinker.sa.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydevia.thinker.proto.FeedItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Table feeds: the id list last received for a server-ordered feed type (follow, hot).
 */
public class FeedTable {
	
	private final SQLiteDatabase db;
	
	public FeedTable(SQLiteDatabase db){
		this.db = db;
	}
	
	public void createTable(){
		db.execSQL("create table if not exists feeds (type integer, id integer, seq integer)");
	}
	
	// The new list replaces the one saved before for the type
	public void save(int type, List<FeedItemFactory> ids){
		// Delete, then insert: the table has no key, so this is what keeps a type from holding two
		// lists.
		db.delete("feeds", "type = ?", new String[]{String.valueOf(type)});
		for(int i = 0; i < ids.size(); i++){
			ContentValues v = new ContentValues();
			v.put("type", type);
			v.put("id", ids.get(i).getId());
			// seq is the position in the received list, so getIds returns the ids in that same
			// order.
			v.put("seq", i);
			db.insert("feeds", null, v);
		}
	}
	
	public List<Long> getIds(int type){
		return queryIds(db, "select id from feeds where type = ? order by seq", String.valueOf(type));
	}
	
	// The first column of every row the query gives, in order
	static List<Long> queryIds(SQLiteDatabase db, String sql, String... args){
		List<Long> ids = new ArrayList<Long>();
		Cursor c = db.rawQuery(sql, args);
		try{
			while(c.moveToNext()){
				ids.add(c.getLong(0));
			}
		}finally{
			c.close();
		}
		return ids;
	}
	
	public void delete(long id){
		db.delete("feeds", "id = ?", new String[]{String.valueOf(id)});
	}
	
	public void clear(){
		db.delete("feeds", null, null);
	}
}
