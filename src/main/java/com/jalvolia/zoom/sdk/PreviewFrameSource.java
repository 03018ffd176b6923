package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * A camera output surface whose frames are handed on as NV21 bytes, for the liveness processing.
 */
final class PreviewFrameSource implements ImageReader.OnImageAvailableListener {
    private final Size size;
    private ImageReader reader;
    private FrameCallback callback;

    interface FrameCallback {
        void onFrame(byte[] data, Size size);
    }

    PreviewFrameSource(Context context, Size size) {
        this.size = size;
        reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
        reader.setOnImageAvailableListener(this, null);
    }

    final void setFrameCallback(FrameCallback callback) {
        this.callback = callback;
    }

    final Surface getSurface() {
        return reader.getSurface();
    }

    final void release() {
        callback = null;
        reader.close();
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            FrameCallback frameCallback = callback;
            if (frameCallback != null) {
                frameCallback.onFrame(toNv21(image), size);
            }
        } finally {
            image.close();
        }
    }

    /** Luma rows, then the chroma samples interleaved V before U. */
    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer luma = planes[0].getBuffer();
        int offset = 0;
        for (int row = 0; row < height; row++) {
            luma.position(row * planes[0].getRowStride());
            luma.get(nv21, offset, width);
            offset += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * planes[1].getRowStride() + col * planes[1].getPixelStride();
                nv21[offset++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[offset++] = u.get(index);
            }
        }
        return nv21;
    }
}
