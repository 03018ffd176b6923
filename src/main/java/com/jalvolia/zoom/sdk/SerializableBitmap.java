/*
 * Copies a bitmap's raw pixels and size into a serializable object and can rebuild a bitmap from
 * them. Loading the class runs the native method b.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Serializable copy of a bitmap's pixel data and dimensions.
 */
final class SerializableBitmap implements Serializable {
    private final int width;
    private final int height;
    private byte[] pixels;

    private SerializableBitmap(byte[] pixels, int w, int h) {
        this.pixels = pixels;
        this.width = w;
        this.height = h;
    }

    static SerializableBitmap fromBitmap(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        ByteBuffer b = ByteBuffer.allocate(src.getRowBytes() * src.getHeight());
        src.copyPixelsToBuffer(b);
        byte[] p = b.array();
        return new SerializableBitmap(p, w, h);
    }

    final Bitmap toBitmap() {
        // The rebuilt bitmap is always ARGB_8888, so pixels must hold at least width × height × 4
        // bytes in that layout.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        return b;
    }

    final int getWidth() {
        return width;
    }

    final int getHeight() {
        return height;
    }

    final byte[] getBytes() {
        return pixels;
    }

    static native void b();

    static {
        b();
    }
}
