/*
 * Gives a fetched image to the pager adapter by content id, and hides the loading bar once the
 * page on screen has its answer, whether it succeeded or failed.
 */
package com.sydevia.thinker.sa.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydevia.thinker.sa.callback.PageCallback;

/**
 * Puts a fetched image into its page; the loading bar goes when the page shown has its answer.
 */
class PageListenerImpl implements PageCallback {
	final ImageActivity activity;

	PageListenerImpl(ImageActivity imageActivity) {
		activity = imageActivity;
	}

	public void onPageResult(long id, long rssid, int errCode, byte[] data) {
		int position = activity.adapter.indexOf(id);
		// A result for an id the adapter no longer holds is dropped.
		if (position < 0) {
			return;
		}
		// A failed fetch still reaches onImage, with a null bitmap.
		Bitmap bitmap = errCode == 0 && data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
		activity.adapter.onImage(position, bitmap);
		if (position == activity.index) {
			activity.hideLoading();
		}
	}
}
