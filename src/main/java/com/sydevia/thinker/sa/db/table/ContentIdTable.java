/*
 * Keeps, per feed type, the set of content ids that the new feed pages through. The composite key
 * makes each id unique per type, so saving an id twice keeps one row. save also reports which ids
 * still need their brief, and getFeedPair finds the newest id, with its publish time, across this
 * table and feeds.
 */
package com.sydevia.thinker.sa.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.sa.model.ContentIdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Table content_id: the content ids of a feed type that pages from the local cache (the new
 * feed), newest (largest id) first.
 */
public class ContentIdTable {
	
	private final SQLiteDatabase db;
	
	public ContentIdTable(SQLiteDatabase db){
		this.db = db;
	}
	
	public void createTable(){
		db.execSQL("create table if not exists content_id (id integer, type integer, primary key (id, type))");
	}
	
	/**
	 * Saves the ids under the type; each comes back with state -1 when its brief is not cached.
	 */
	public List<ContentIdItem> save(int type, List<FeedItemFactory> ids){
		ContentTable content = new ContentTable(db);
		List<ContentIdItem> result = new ArrayList<ContentIdItem>();
		for(FeedItemFactory entry : ids){
			ContentValues v = new ContentValues();
			v.put("id", entry.getId());
			v.put("type", type);
			// CONFLICT_IGNORE leaves an existing (id, type) row as it is; the id is still reported
			// below.
			db.insertWithOnConflict("content_id", null, v, SQLiteDatabase.CONFLICT_IGNORE);
			ContentIdItem item = new ContentIdItem();
			item.id = entry.getId();
			// Checked after the insert, against the briefs already cached; 0 means cached.
			item.state = content.has(item.id) ? 0 : -1;
			result.add(item);
		}
		return result;
	}
	
	public List<Long> getPage(int type, int offset, int count){
		// Largest ids come first: with ids 3, 9 and 5, an offset of 1 and a count of 1 give the
		// page [5].
		return FeedTable.queryIds(db, "select id from content_id where type = ? order by id desc limit ? offset ?",
				String.valueOf(type), String.valueOf(count), String.valueOf(offset));
	}
	
	/**
	 * Id and publish time (0 when its brief is not cached) of the newest cached content of the
	 * feed type, kept here or in the feeds table; null when there is none.
	 */
	public Pair getFeedPair(int type){
		String t = String.valueOf(type);
		// The union merges both tables without duplicates. The left join keeps an id that has no
		// brief, and ifnull turns its missing time into 0.
		Cursor c = db.rawQuery("select x.id, ifnull(c.publish_time, 0) from (select id from content_id where type = ?"
				+ " union select id from feeds where type = ?) x left join content c on c.id = x.id"
				+ " order by x.id desc limit 1", new String[]{t, t});
		try{
			if(!c.moveToFirst()){
				return null;
			}
			return new Pair<Long, Long>(c.getLong(0), c.getLong(1));
		}finally{
			c.close();
		}
	}
	
	public void delete(long id){
		db.delete("content_id", "id = ?", new String[]{String.valueOf(id)});
	}
	
	public void clear(){
		db.delete("content_id", null, null);
	}
}
