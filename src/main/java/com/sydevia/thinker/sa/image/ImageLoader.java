/*
 * Shows user avatars through one process-wide instance. displayImage sets a cached or default
 * bitmap, records which url the view wants last, and starts one ImageRequest for each url not
 * already in flight. onPageResult maps the request id back to its url, caches the decoded bitmap
 * and sets it on every view whose latest url matches. The three maps have no locking; request
 * results reach onPageResult on the main looper through ServerRequest.
 */
package com.sydevia.thinker.sa.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.shared.lib.proto.FileType;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.callback.PageCallback;
import com.sydevia.thinker.sa.interact.ImageRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows user avatars: the default image at once, then the avatar fetched from the file server.
 * Decoded avatars are kept by name, so each is fetched once per process.
 */
public class ImageLoader implements PageCallback {
    public static ImageLoader instance = new ImageLoader();

    /**
     * Decoded avatars by url; nothing in this class removes entries.
     */
    private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    /**
     * The avatar each view shows last; a view reused for another user ignores the older answer.
     */
    private final WeakHashMap<ImageView, String> targets = new WeakHashMap<ImageView, String>();
    /** Names in flight, by request id. */
    private final HashMap<Long, String> pending = new HashMap<Long, String>();
    /**
     * Incremented before use, so the first request id is 1.
     */
    private long nextId = 0;

    /**
     * A null or empty url shows only what is cached, else the default image.
     */
    public void displayImage(long uid, String url, int defaultResId, ImageView view) {
        // A null url skips the cache lookup; an empty url is looked up but never fetched.
        Bitmap bitmap = url == null ? null : this.cache.get(url);
        view.setImageBitmap(bitmap != null ? bitmap
                : BitmapFactory.decodeResource(view.getResources(), defaultResId));
        view.invalidate();
        // Recorded even for a null url, so the view no longer matches its earlier url and a late
        // answer for that url leaves it alone.
        this.targets.put(view, url);
        // containsValue scans every in-flight name, so two views asking for the same url share one
        // request and both get the bitmap in onPageResult.
        if(bitmap == null && url != null && url.length() > 0 && !this.pending.containsValue(url)) {
            long id = ++this.nextId;
            this.pending.put(id, url);
            ImageRequest request = new ImageRequest(JtApplication.getContext(), this, FileType.FT_IMG);
            request.prepare(id, url, 1);
            request.start(uid);
        }
    }

    @Override
    public void onPageResult(long id, long uid, int errCode, byte[] data) {
        // Removed before the result is checked, so a failed fetch can be tried again by the next
        // displayImage call.
        String url = this.pending.remove(id);
        Bitmap bitmap = errCode == 0 && data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if(url == null || bitmap == null) {
            return;
        }
        this.cache.put(url, bitmap);
        // Updates every view that still wants this url, not only the one that started the request;
        // a WeakHashMap drops views that have been garbage collected.
        for(Map.Entry<ImageView, String> target : this.targets.entrySet()) {
            if(url.equals(target.getValue())) {
                target.getKey().setImageBitmap(bitmap);
                target.getKey().invalidate();
            }
        }
    }
}
