/*
 * Runs on the looper it is given and passes each worker result to its request's callback, decoding
 * the op from msg.what. A message without a DbMessage callback is dropped.
 */
package com.sydevia.thinker.sa.db;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {
	final DbManager owner;
	
	ResultHandler(DbManager owner, Looper loop){
		super(loop);
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
		DbMessage dMsg = (DbMessage)msg.obj;
		if(dMsg != null && dMsg.callback != null){
			dMsg.callback.onResult(0, dMsg.key, DbOp.fromCode(msg.what), dMsg.data);
		}
    }
}
