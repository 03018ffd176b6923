package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Colours, sizes and drawables of the session screens, read from the customization in use: the
 * alternate one once it is set, else the current one. Unset sizes (-1) take the defaults here.
 */
final class ColorUtil {
    private static final int DEFAULT_BORDER_WIDTH = 2;
    private static final int DEFAULT_CORNER_RADIUS = 8;
    private static final int DEFAULT_STROKE_WIDTH = 2;

    private ColorUtil() {
    }

    private static ZoomCustomization active() {
        return ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization;
    }

    private static int orDefault(int value, int fallback) {
        return value == -1 ? fallback : value;
    }

    static int resolveColor(Context context, int color) {
        return color;
    }

    static int colorWithAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    static int getColorAlpha(Context context, int color) {
        return Color.alpha(color);
    }

    static void applyBackgroundColor(Context context, View view, Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    static void applyBorder(Context context, View view, Drawable drawable, int color, int width, float radius) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setStroke(width, color);
            ((GradientDrawable) drawable).setCornerRadius(radius);
        }
    }

    static void applyFont(Code text) {
        text.setTextColor(ZoomSDK.currentCustomization.feedbackCustomization.textColor);
    }

    static GradientDrawable createFeedbackBackground(Context context) {
        ZoomFeedbackCustomization feedback = ZoomSDK.currentCustomization.feedbackCustomization;
        GradientDrawable background = new GradientDrawable();
        background.setColor(feedback.backgroundColors);
        background.setCornerRadius(BitmapUtil.scaleDp(orDefault(feedback.cornerRadius, DEFAULT_CORNER_RADIUS)));
        return background;
    }

    static int getBackdropColor(Context context) {
        return active().overlayCustomization.backgroundColor;
    }

    static Drawable getBackdropDrawable(Context context) {
        return new ColorDrawable(getBackdropColor(context));
    }

    static int getDimmingAlpha(Context context) {
        return Color.alpha(active().overlayCustomization.backgroundColor);
    }

    static int getBorderWidth() {
        return orDefault(ZoomSDK.currentCustomization.frameCustomization.borderWidth, DEFAULT_BORDER_WIDTH);
    }

    static int getCornerRadius() {
        return orDefault(ZoomSDK.currentCustomization.frameCustomization.cornerRadius, DEFAULT_CORNER_RADIUS);
    }

    static int getIdentityCheckBorderWidth() {
        return DEFAULT_BORDER_WIDTH;
    }

    static int getIdentityCheckCornerRadius() {
        return DEFAULT_CORNER_RADIUS;
    }

    static int getStrokeWidth() {
        return orDefault(active().ovalCustomization.strokeWidth, DEFAULT_STROKE_WIDTH);
    }

    static int getFrameBackgroundColor(Context context) {
        return active().frameCustomization.backgroundColor;
    }

    static int getFrameStrokeColor(Context context) {
        return active().frameCustomization.borderColor;
    }

    /** The border the frame fades to when the screen turns neutral. */
    static int getNeutralBorderColor(Context context) {
        return Color.LTGRAY;
    }

    /** The size of the feedback bar, in dp. */
    static ZoomSize getFrameSize() {
        ZoomSize size = ZoomSDK.currentCustomization.feedbackCustomization.getSize();
        return size != null ? size : new ZoomSize(280, 48);
    }

    static int getBorderColor(Context context) {
        return active().guidanceCustomization.retryScreenImageBorderColor;
    }

    static int getTitleColor(Context context) {
        return active().guidanceCustomization.foregroundColor;
    }

    static int getSubtitleColor(Context context) {
        return active().guidanceCustomization.foregroundColor;
    }

    static int getHeaderColor(Context context) {
        return active().guidanceCustomization.foregroundColor;
    }

    static int getMessageColor(Context context) {
        return active().guidanceCustomization.foregroundColor;
    }

    static int getOvalFillColor(Context context) {
        return active().readyScreenCustomization.readyScreenOvalFillColor;
    }

    static int getOvalStrokeColor(Context context) {
        return active().ovalCustomization.strokeColor;
    }

    /** How far the ready screen's backdrop starts off to the side: one screen width. */
    static float getSlideOffset(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
    }

    /** Drawable ids of the images the retry screen cycles through; the SDK ships none. */
    static int[] getPendingIds() {
        return new int[0];
    }
}
