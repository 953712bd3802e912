/*
 * Creates and migrates the SQLite database "jt" at schema version 10, building each table through
 * its table helper class. A new file goes through onCreate. An existing older file goes through
 * onUpgrade, which picks the step for the target version, and each step first runs any earlier
 * steps the old version still lacks.
 */
package com.sydevia.thinker.sa.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydevia.thinker.sa.AppConfig;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.db.table.ContentIdTable;
import com.sydevia.thinker.sa.db.table.ContentTable;
import com.sydevia.thinker.sa.db.table.FeedTable;
import com.sydevia.thinker.sa.db.table.ContentDescTable;
import com.sydevia.thinker.sa.service.sync.ServerSync;

public class DbHelper extends SQLiteOpenHelper {
	
	/**
	 * Version 10 is the newVersion that SQLiteOpenHelper passes to onUpgrade, so for an existing
	 * older file only the version 10 branch runs.
	 */
	public DbHelper(){
		super(JtApplication.getContext(), "jt", null, 10);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		new ContentIdTable(db).createTable();
		new ContentTable(db).createTable();
		new ContentDescTable(db).createTable();
		new FeedTable(db).createTable();
	}
	
	private void upgradeTo2(SQLiteDatabase db, int oldVersion, int newVersion){
		new ContentTable(db).upgrade();
	}
	/**
	 * Example from version 1 to 3: upgradeTo2 runs ContentTable.upgrade first, then the feeds
	 * table is created.
	 */
	private void upgradeTo3(SQLiteDatabase db, int oldVersion, int newVersion){
		if(oldVersion < 2){
			upgradeTo2(db, oldVersion, newVersion);
		}
		new FeedTable(db).createTable();
	}
	private void upgradeTo4(SQLiteDatabase db, int oldVersion, int newVersion){
		if(oldVersion < 3){
			upgradeTo3(db, oldVersion, newVersion);
		}
		// Every row in these four tables is lost; only content_id and content are rebuilt in this
		// step.
		db.execSQL("drop table content_id");
		db.execSQL("drop table content");
		db.execSQL("drop table feeds");
		db.execSQL("drop table content_desc");
		new ContentIdTable(db).createTable();
		new ContentTable(db).createTable();
	}
	// Versions below 4 pass through the earlier steps, then get the tables that step 4 dropped.
	// On this build type the stored preferences are wiped when moving to version 10
	private void upgradeTo10(SQLiteDatabase db, int oldVersion, int newVersion){
		if(oldVersion < 4){
			upgradeTo4(db, oldVersion, newVersion);
			onCreate(db);
		}
		if(newVersion == 10 &&  AppConfig.buildType == 101){
			PrefsStore.instance.clearAll();
			ServerSync.reset();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only targets 2, 3, 4 and 10 have a branch; any other newVersion changes nothing.
		// Example, old 3 to new 10: upgradeTo10 calls upgradeTo4, which skips upgradeTo3 because 3
		// is not below 3, then onCreate runs.
		if(newVersion == 2){
			upgradeTo2(db, oldVersion, newVersion);
		}else if(newVersion == 3){
			upgradeTo3(db, oldVersion, newVersion);
		}else if(newVersion == 4){
			upgradeTo4(db, oldVersion, newVersion);
		}else if(newVersion == 10){
			upgradeTo10(db, oldVersion, newVersion);
		}
	}
	
	// Downgrades are ignored
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
