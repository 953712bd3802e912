/*
 * Receives a finished database operation's result, matched by key.
 */
package com.sydevia.thinker.sa.db;

public interface ResultCallback {
	void onResult(int errno, long key, DbOp op, Object res);
}
