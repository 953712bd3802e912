/*
 * Describes one queued database job: its operation, callback, key and parameters.
 */
package com.sydevia.thinker.sa.db;

public class DbRequest {
	public ResultCallback callback;
	public long key;
	public DbOp op;
	public Object data;
	
	public int count;
	public long feedId;
	public int feedType;
	public long offset;
	
}
