/*
 * Ties a ServerRequest to the popup page on top when the task is made, and lets subclasses set
 * fields and convert the answer before the page sees it.
 */
package com.sydevia.thinker.sa.task;

import android.app.Activity;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.SharePopupBase;

/**
 * A request started by a page shown in a popup: the page on top when the task is made gets the
 * result in its requestListener.
 */
public abstract class PageTask {
	final Activity activity;
	final ServerRequest request;

	PageTask(Activity activity, FeedRequestType type) {
		this.activity = activity;
		SharePopupBase page = AppContextHolder.instance.getPopup();
		// The listener is fixed at this point: a popup shown later never receives this result, and
		// with no popup the request gets a null callback.
		this.request = new ServerRequest(type, page == null ? null : page.requestListener) {
			@Override
			protected Object convert(DynamicMessage answer) {
				// Forwarding here lets a subclass's convert override decide the result.
				return PageTask.this.convert(answer);
			}
		};
	}

	protected Object convert(DynamicMessage answer) {
		return answer;
	}

	/** Sends the request; id comes back in onRequestResult. */
	public void execute(int id) {
		request.send(id);
	}
}
