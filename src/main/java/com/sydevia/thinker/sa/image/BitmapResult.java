/*
 * Holds a bitmap and its LoadStatus; starts as FAILED with no bitmap until a loader fills it in.
 */
package com.sydevia.thinker.sa.image;

import android.graphics.Bitmap;

/**
 * A loaded bitmap (null unless status is OK) and how the loading went.
 */
public class BitmapResult {
    public LoadStatus status = LoadStatus.FAILED;
    public Bitmap bitmap = null;
}
