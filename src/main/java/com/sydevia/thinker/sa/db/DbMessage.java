/*
 * Result envelope for ResultHandler; the op code travels separately in Message.what.
 */
package com.sydevia.thinker.sa.db;

public class DbMessage {
	public ResultCallback callback;
	public long key;
	public Object data;
}
