/*
 * The outcome of BitmapLoader.load: a bitmap, out of memory, or any other failure.
 */
package com.sydevia.thinker.sa.image;

public enum LoadStatus {
    OK, OOM, FAILED
}
