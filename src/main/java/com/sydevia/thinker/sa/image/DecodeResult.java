/*
 * Holds a decoded bitmap and its DecodeStatus; starts as FAILED with no bitmap until ImageUtils
 * fills it in.
 */
package com.sydevia.thinker.sa.image;

import android.graphics.Bitmap;

/**
 * A decoded bitmap (null unless status is OK) and how the decoding went.
 */
public class DecodeResult {
    public DecodeStatus status = DecodeStatus.FAILED;
    public Bitmap bitmap = null;
}
