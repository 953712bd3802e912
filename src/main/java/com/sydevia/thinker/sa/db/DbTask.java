/*
 * Wraps execute in one transaction, so a request's writes across the four tables all land or none
 * do. Any exception is printed and swallowed, so the handler is always answered. execute switches
 * on the op and reads req.data as the list type that op expects, and delete clears one id from
 * every table.
 */
package com.sydevia.thinker.sa.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.FeedItem;
import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.sa.db.table.ContentIdTable;
import com.sydevia.thinker.sa.db.table.ContentTable;
import com.sydevia.thinker.sa.db.table.FeedTable;
import com.sydevia.thinker.sa.db.table.ContentDescTable;
import com.sydevia.thinker.sa.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one request on the worker thread and posts its result to the handler as
 * Message{what = op code, obj = DbMessage}. A failed request posts a null result.
 */
class DbTask implements Runnable {
	
	private final DbRequest req;
	private final Handler handler;
	private final SQLiteDatabase db;
	
	DbTask(DbRequest req, Handler handler, SQLiteDatabase db){
		this.req = req;
		this.handler = handler;
		this.db = db;
	}
	
	@Override
	public void run() {
		DbOp what = req.op;
		Object result = null;
		try{
			db.beginTransaction();
			try{
				result = execute();
				// Reached only if execute returns normally; otherwise endTransaction rolls every
				// write back.
				db.setTransactionSuccessful();
			}finally{
				db.endTransaction();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// The cached feed goes back as a content list, which is what the feed callback handles
		if(what == DbOp.GetFeedId){
			what = DbOp.GetContentList;
		}
		DbMessage dMsg = new DbMessage();
		dMsg.callback = req.callback;
		dMsg.key = req.key;
		dMsg.data = result;
		handler.sendMessage(handler.obtainMessage(what.getCode(), dMsg));
	}
	
	@SuppressWarnings("unchecked")
	private Object execute(){
		ContentTable content = new ContentTable(db);
		switch(req.op){
			case SaveContentId:
				// Returns the saved ids, each marked by whether its brief is cached.
				return new ContentIdTable(db).save(req.feedType, (List<FeedItemFactory>)req.data);
			case SaveBrief:
				if(req.data != null){
					// A null list saves nothing but still commits.
					content.save((List<ArticleEntry>)req.data);
				}
				return null;
			case GetContentList:
				// Offset 20 and count 10 give the 21st to 30th newest ids, each as a brief or as a
				// placeholder.
				return content.getContents(new ContentIdTable(db).getPage(req.feedType, (int)req.offset, req.count));
			case SaveFeedId:
				new FeedTable(db).save(req.feedType, (List<FeedItemFactory>)req.data);
				return null;
			case GetFeedId:
				// The ids come in the saved server order, not sorted by id.
				return content.getContents(new FeedTable(db).getIds(req.feedType));
			case GetContentByList:
				return content.getContents((List<Long>)req.data);
			case GetContentDesc:
				return content.getContentDesc(req.key);
			case UpdateContentId: {
				// Status -1: deleted on the server. The other ids come back when their brief is to
				// be fetched.
				List<Long> refetch = new ArrayList<Long>();
				// With items 5 (status -1), 6 (cached) and 7 (not cached), 5 is deleted everywhere
				// and the result is [7].
				for(FeedItem item : (List<FeedItem>)req.data){
					if(item.getStatus() == -1){
						delete(item.getContentId());
					}else if(!content.has(item.getContentId())){
						refetch.add(item.getContentId());
					}
				}
				return refetch;
			}
			case DelContent:
				for(Object o : (List<Object>)req.data){
					// Entries may be ArticleItem or any Number; any other type throws, which rolls
					// back every delete in the list.
					delete(o instanceof ArticleItem ? ((ArticleItem)o).id : ((Number)o).longValue());
				}
				return null;
			case ClearData:
				content.clear();
				new ContentDescTable(db).clear();
				new ContentIdTable(db).clear();
				new FeedTable(db).clear();
				return null;
			default:
				return null;
		}
	}
	
	/**
	 * Clears the id from all four tables, so nothing about it is left.
	 */
	private void delete(long id){
		new ContentTable(db).delete(id);
		new ContentDescTable(db).delete(id);
		new ContentIdTable(db).delete(id);
		new FeedTable(db).delete(id);
	}
}
