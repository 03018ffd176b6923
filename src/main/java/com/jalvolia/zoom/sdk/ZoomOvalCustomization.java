package com.jalvolia.zoom.sdk;

/**
 * The oval around the face and its progress ring.
 */
public final class ZoomOvalCustomization {
    public int strokeWidth = -1;
    public int strokeColor = -1;
    public int progressColor1 = -1;
    public int progressColor2 = -1;
    public int progressStrokeWidth = -1;

    public ZoomOvalCustomization() {
    }
}
