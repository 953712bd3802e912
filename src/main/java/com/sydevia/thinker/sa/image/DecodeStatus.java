/*
 * The outcome of an ImageUtils decode: a bitmap, out of memory, or no bitmap.
 */
package com.sydevia.thinker.sa.image;

public enum DecodeStatus {
    OK, OOM, FAILED
}
