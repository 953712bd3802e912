/*
 * Decodes a drawable resource into a BitmapResult and turns an OutOfMemoryError or any exception
 * into a status instead of throwing.
 */
package com.sydevia.thinker.sa.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydevia.thinker.sa.JtApplication;

/**
 * Loads bitmaps from the app's resources.
 */
public class BitmapLoader {
    public static BitmapResult load(int resId) {
        BitmapResult result = new BitmapResult();
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(JtApplication.getContext().getResources(), resId);
            // A null decode keeps the default FAILED status and a null bitmap.
            if (bitmap != null) {
                result.bitmap = bitmap;
                result.status = LoadStatus.OK;
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
            result.status = LoadStatus.OOM;
        } catch (Exception e) {
            result.status = LoadStatus.FAILED;
        }
        return result;
    }
}
