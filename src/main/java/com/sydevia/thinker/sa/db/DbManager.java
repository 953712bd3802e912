/*
 * Gives the app one shared database. Simple reads run at once on the caller's thread. DbRequest
 * work is wrapped in a DbTask and queued on a single worker thread, and its results come back to
 * the main thread through ResultHandler. Both paths use the same writable SQLiteDatabase.
 */
package com.sydevia.thinker.sa.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Pair;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.db.table.ContentIdTable;
import com.sydevia.thinker.sa.db.table.ContentTable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbManager {
	/**
	 * Built at class load, so the database is opened on whichever thread first touches DbManager.
	 */
	public static DbManager instance = new DbManager();
	
	private DbManager(){
		executor = Executors.newSingleThreadExecutor();
		database = new DbHelper().getWritableDatabase();
		initHandler();
	}
	
	/**
	 * These null initializers run before the constructor body, so the assignments made in the
	 * constructor are the values that stay.
	 */
	private ExecutorService executor = null;
	private Handler handler = null;
	private SQLiteDatabase database = null;
	
	// Results are delivered on the main thread
	private void initHandler(){
		handler = new ResultHandler(this, JtApplication.getContext().getMainLooper());
	}

	public Pair getFeedPair(int feed){
		return new ContentIdTable(database).getFeedPair(feed);
	}
	
	public ArticleItem getContent(long id){
		return new ContentTable(database).getContent(id);
	}

	/**
	 * Tasks run one at a time in submit order. If execute throws, the error is only printed and
	 * the request's callback is never called.
	 */
	public void submit(DbRequest req){
		try{
	    	DbTask task = new DbTask(req, this.handler, database);
	    	executor.execute(task);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public ArticleCounts getContentDesc(long id) {
		return new ContentTable(database).getContentDesc(id);
	}

}
