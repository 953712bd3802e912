/*
 * Exposes the fixed MAX_BITMAP_SIZE through a getter; the value never changes at run time.
 */
package com.sydevia.thinker.sa.device.memory;

/**
 * Memory limits for decoding bitmaps.
 */
public class MemoryUtils {
    // Largest bitmap side (px) that is decoded whole; 2048 is the smallest texture limit in use.
    private static final long MAX_BITMAP_SIZE = 2048;

    public static long getMaxBitmapSize() {
        return MAX_BITMAP_SIZE;
    }
}
