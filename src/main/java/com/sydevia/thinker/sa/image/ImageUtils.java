/*
 * Static bitmap helpers. The crop and scale arithmetic uses long to avoid int overflow, a loop
 * finds a power-of-two sample size, and file or byte decoding reports OK, FAILED or OOM in a
 * DecodeResult. Both decoders share one options builder whose low-memory mode is the retry after
 * OOM.
 */
package com.sydevia.thinker.sa.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * Bitmap helpers: centre crops, scaled sizes, sample sizes and decoding that reports OOM.
 */
public class ImageUtils {

    /**
     * The centred region of a srcW x srcH image that has the aspect ratio of dstW x dstH.
     */
    public static Rect getCenterCropRect(int srcW, int srcH, int dstW, int dstH) {
        if (dstW <= 0 || dstH <= 0) {
            return new Rect(0, 0, 0, 0);
        }
        // Compares srcW/srcH with dstW/dstH by cross-multiplying, which avoids division. Example:
        // 400x200 into 1x1 gives 400 > 200, so the width is cut: w = 200, left = 100, rect
        // (100,0,300,200).
        if ((long) srcW * dstH > (long) srcH * dstW) {
            // source is wider: cut left and right
            int w = (int) ((long) srcH * dstW / dstH);
            int left = (srcW - w) / 2;
            return new Rect(left, 0, left + w, srcH);
        }
        // Otherwise the height is cut: 200x400 into 1x1 gives h = 200, top = 100, rect
        // (0,100,200,300). Equal ratios give the whole image.
        int h = (int) ((long) srcW * dstH / dstW);
        int top = (srcH - h) / 2;
        return new Rect(0, top, srcW, top + h);
    }

    public static Rect getCropRect(int srcW, int srcH, int cellW, int cellH) {
        return getCenterCropRect(srcW, srcH, cellW, cellH);
    }

    /**
     * Height of a bmpW x bmpH image scaled to targetW wide.
     */
    public static int getScaledHeight(int targetW, int bmpW, int bmpH) {
        // A zero or negative width returns 0 instead of dividing by zero. Example: 100x50 scaled
        // to 300 wide gives 150.
        if (bmpW <= 0) {
            return 0;
        }
        return (int) ((long) bmpH * targetW / bmpW);
    }

    /**
     * Power-of-two sample size that brings w x h to at most maxPixels pixels, and to no more than
     * the screen's pixels when screenPixels is positive.
     */
    public static int computeSampleSize(double w, double h, long screenPixels, int maxPixels) {
        double limit = maxPixels;
        // A screen size can only lower the limit, never raise it above maxPixels.
        if (screenPixels > 0 && screenPixels < limit) {
            limit = screenPixels;
        }
        int sample = 1;
        // Doubles until the area divided by sample squared fits. Example: 4000x3000 is 12,000,000
        // pixels; with a limit of 2,000,000, sample 2 gives 3,000,000 and sample 4 gives 750,000,
        // so the result is 4.
        while (w * h / ((double) sample * sample) > limit) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * @param lowMemory decode at half size in RGB_565 (the retry after OOM)
     * @param mutable ask for a mutable bitmap
     */
    public static DecodeResult decodeFile(String path, boolean lowMemory, boolean mutable) {
        DecodeResult result = new DecodeResult();
        try {
            BitmapFactory.Options options = options(lowMemory);
            // Set after options(), so it applies in both normal and low-memory modes.
            options.inMutable = mutable;
            // decodeFile returns null for a missing or unreadable file, and setBitmap turns that
            // into FAILED.
            setBitmap(result, BitmapFactory.decodeFile(path, options));
        } catch (OutOfMemoryError e) {
            result.status = DecodeStatus.OOM;
        }
        return result;
    }

    public static DecodeResult decodeBytes(byte[] data, boolean lowMemory) {
        DecodeResult result = new DecodeResult();
        try {
            // data must not be null: data.length is read first, and only OutOfMemoryError is
            // caught.
            setBitmap(result, BitmapFactory.decodeByteArray(data, 0, data.length, options(lowMemory)));
        } catch (OutOfMemoryError e) {
            result.status = DecodeStatus.OOM;
        }
        return result;
    }

    private static BitmapFactory.Options options(boolean lowMemory) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (lowMemory) {
            // A sample size of 2 halves the width and the height, leaving a quarter of the pixels;
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return options;
    }

    private static void setBitmap(DecodeResult result, Bitmap bitmap) {
        result.bitmap = bitmap;
        result.status = bitmap != null ? DecodeStatus.OK : DecodeStatus.FAILED;
    }
}
