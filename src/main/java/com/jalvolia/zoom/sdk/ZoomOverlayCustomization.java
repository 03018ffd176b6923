package com.jalvolia.zoom.sdk;

/**
 * The background that covers the screen around the camera, and its branding image.
 */
public final class ZoomOverlayCustomization {
    public int backgroundColor = -1;
    /** A drawable id; 0 means none. */
    public int brandingImage = 0;
    public boolean showBrandingImage = true;

    public ZoomOverlayCustomization() {
    }
}
