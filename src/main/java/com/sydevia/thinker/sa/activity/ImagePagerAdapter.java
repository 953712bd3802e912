/*
 * Pager adapter for the image screen that keeps one PhotoView per position, stored in the
 * activity's photoViews array or, when that array is null, in a single field. instantiateItem
 * reuses or creates the view, shows any bitmap already loaded and starts a request. onImage,
 * called with the answer, stores the bitmap and puts it on the view. The bitmaps and requesting
 * arrays, both sized count, allow at most one request in flight per position and stop a loaded
 * position from being fetched again; release clears the images.
 */
package com.sydevia.thinker.sa.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.thinker.sa.model.ImageItem;

import uk.co.senab.photoview.PhotoView;

/**
 * One PhotoView page per image; a page asks the file server for its image when it is first built.
 */
class ImagePagerAdapter extends PagerAdapter {
	final ImageActivity activity;
	private final int count;
	/**
	 * The page of a single image (photoViews is null then).
	 */
	private PhotoView single = null;
	/**
	 * bitmaps[i] holds the loaded image of position i and stays null until onImage stores a
	 * non-null bitmap.
	 */
	private final Bitmap[] bitmaps;
	/**
	 * True while a request for the image is under way.
	 */
	private final boolean[] requesting;

	ImagePagerAdapter(ImageActivity imageActivity, int count) {
		activity = imageActivity;
		this.count = count;
		bitmaps = new Bitmap[count];
		requesting = new boolean[count];
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * With photoViews null, every position shares single, so that path expects count to be 1.
	 */
	PhotoView getPage(int position) {
		return activity.photoViews != null ? activity.photoViews[position] : single;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView view = getPage(position);
		if (view == null) {
			view = new PhotoView(activity);
			if (activity.photoViews != null) {
				activity.photoViews[position] = view;
			} else {
				single = view;
			}
		}
		if (bitmaps[position] != null) {
			view.setImageBitmap(bitmaps[position]);
		}
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		request(position);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	boolean isLoaded(int position) {
		return bitmaps[position] != null;
	}

	/**
	 * Requests the image of the page unless it is loaded or already being requested.
	 */
	void request(int position) {
		if (bitmaps[position] != null || requesting[position]) {
			return;
		}
		requesting[position] = true;
		ImageItem item = (ImageItem) activity.items.get(position);
		activity.requestImage(item.id, item.subId, item.name, item.rssId);
	}

	/**
	 * The answer for the page's image: the bitmap, or null when the request failed.
	 */
	void onImage(int position, Bitmap bitmap) {
		requesting[position] = false;
		// A failed request only clears the flag, so the next instantiateItem or request call for
		// this position asks again.
		if (bitmap == null) {
			return;
		}
		bitmaps[position] = bitmap;
		PhotoView view = getPage(position);
		if (view != null) {
			view.setImageBitmap(bitmap);
		}
	}

	/**
	 * Position of the image with this id, or -1.
	 */
	int indexOf(long id) {
		for (int i = 0; i < count; i++) {
			if (((ImageItem) activity.items.get(i)).id == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The views stay in place and only their images are dropped. A later instantiateItem requests
	 * the image again, unless a request for that position is still under way.
	 */
	void release() {
		for (int i = 0; i < count; i++) {
			PhotoView view = getPage(i);
			if (view != null) {
				view.setImageDrawable(null);
			}
			bitmaps[i] = null;
		}
	}
}
