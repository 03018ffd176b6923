package com.jalvolia.zoom.sdk;

/**
 * The cancel button of the session screen.
 */
public final class ZoomCancelButtonCustomization {
    /** A drawable id; 0 means the SDK's own image. */
    public int customImage = 0;
    public ButtonLocation location = ButtonLocation.TOP_LEFT;

    public ZoomCancelButtonCustomization() {
    }

    public enum ButtonLocation {
        TOP_LEFT,
        TOP_RIGHT
    }
}
