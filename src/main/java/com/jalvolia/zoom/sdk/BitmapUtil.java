package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Image, size and random-data helpers of the SDK.
 */
final class BitmapUtil {
    private static final SecureRandom random = new SecureRandom();

    private BitmapUtil() {
    }

    /** dp to pixels on this screen. */
    static float scaleDp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** JPEG, Base64 without line breaks. */
    static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes each encoded image. */
    static ArrayList<SerializableBitmap> fromBytes(byte[][] images) {
        ArrayList<SerializableBitmap> bitmaps = new ArrayList<>(images.length);
        for (byte[] image : images) {
            bitmaps.add(SerializableBitmap.fromBitmap(BitmapFactory.decodeByteArray(image, 0, image.length)));
        }
        return bitmaps;
    }

    /** A camera preview frame (NV21) as a bitmap. */
    static Bitmap fromFrame(byte[] frame, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(frame, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    static void log(String message) {
        Log.d("ZoomSDK", String.valueOf(message));
    }

    /** Random bytes; the count lies between the two bounds, inclusive. */
    static byte[] randomBytes(int minLength, int maxLength) {
        byte[] bytes = new byte[minLength + random.nextInt(maxLength - minLength + 1)];
        random.nextBytes(bytes);
        return bytes;
    }

    /** Random text whose length lies between the two bounds, padding a record to an unguessable size. */
    static String randomPadding(int minLength, int maxLength) {
        return RandomIds.generateId(minLength, maxLength);
    }

    /** An id made once for this app install and kept in its preferences. */
    static String readInstallId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zoom_install", Context.MODE_PRIVATE);
        String id = preferences.getString("installId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installId", id).apply();
        }
        return id;
    }

    static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
