/*
 * Fetches one named file through a GET_IMAGE ServerRequest and reports it to a PageCallback as id,
 * rssid, errCode and bytes. prepare must run before start so the name, mode and id are set. The
 * callback's first argument is the id given to prepare, not the one given to start. A success that
 * carries no data bytes is reported as errCode -1.
 */
package com.sydevia.thinker.sa.interact;

import android.content.Context;

import com.shared.lib.proto.FileType;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.callback.PageCallback;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.request.FeedResultCallback;

import com.google.protobuf.DynamicMessage;

/**
 * GET_IMAGE: fetches one file by name from the file server and hands its bytes to a PageCallback.
 */
public class ImageRequest implements FeedResultCallback {
	final PageCallback callback;
	/**
	 * Built with this object as its callback, so answers come back to onRequestResult on the main
	 * looper.
	 */
	final ServerRequest request = new ServerRequest(FeedRequestType.GET_IMAGE, this);
	long id;

	/** The file type is that of the request's name; the protocol asks by name only. */
	public ImageRequest(Context context, PageCallback callback, FileType type) {
		this.callback = callback;
	}

	/** id: the image's id, handed back with the result; name: its name on the file server. */
	public void prepare(long id, String name, int mode) {
		this.id = id;
		request.set("name", name);
		request.set("mode", mode);
	}

	public void start(long rssid) {
		request.send(rssid);
	}

	@Override
	public void onRequestResult(long rssid, int errCode, FeedRequestType type, Object result) {
		byte[] data = errCode == 0 ? (byte[]) Wire.get((DynamicMessage) result, "data") : null;
		callback.onPageResult(id, rssid, data == null && errCode == 0 ? -1 : errCode, data);
	}

	@Override
	public void onProgress(int percent, int total) {
	}
}
