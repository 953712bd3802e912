/*
 * Decodes WebP bytes into an ARGB_8888 Bitmap through native code. A lazily built singleton loads
 * the native library, and decodeRGBAnative returns the pixel bytes and writes the output size back
 * through one-element arrays.
 */
package com.sydevia.thinker.webp;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class WebpDecoder {

    private WebpDecoder() {
        System.loadLibrary("webp");
    }

    private static WebpDecoder instance = null;

    public static WebpDecoder getInstance() {
        if (instance == null) {
            synchronized (WebpDecoder.class) {
                // The second check inside the lock stops two racing threads from both constructing
                // the decoder and loading the library twice.
                if (instance == null) {
                    instance = new WebpDecoder();
                }
            }
        }
        return instance;
    }

    public Bitmap decode(byte[] rawWebpBytes) {
        return decodeWithSize(rawWebpBytes, 0, 0);
    }

    public Bitmap decodeWithSize(byte[] rawWebpBytes, int width, int height) {
        int[] widthInOut = new int[]{width};
        int[] heightInOut = new int[]{height};
        byte[] result = decodeRGBAnative(rawWebpBytes, rawWebpBytes.length, widthInOut, heightInOut);
        // An empty byte array from the native decoder yields null instead of a bitmap.
        if (result.length == 0) return null;

        /*
         * 将byte转成int
         * 每4个字节组成一个int像素, 所以int数组的长度为:
         * 		解码后字节长度/4
         */
        int[] rgba = new int[result.length / 4];
        // ByteBuffer reads big-endian, so the bytes FF 10 20 30 become 0xFF102030, which
        // createBitmap reads as alpha FF, red 10, green 20, blue 30.
        ByteBuffer.wrap(result).asIntBuffer().get(rgba);
        return Bitmap.createBitmap(rgba, widthInOut[0], heightInOut[0], Bitmap.Config.ARGB_8888);
    }

    public static native byte[] decodeRGBAnative(byte[] rawWebpBytes, long byteCount, int[] width, int[] height);

}
