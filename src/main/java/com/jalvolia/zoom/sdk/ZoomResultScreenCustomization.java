package com.jalvolia.zoom.sdk;

/**
 * The screen shown while the app handles a finished session.
 */
public final class ZoomResultScreenCustomization {
    public int backgroundColors = -1;
    public int foregroundColor = -1;
    public int activityIndicatorColor = -1;
    public int resultAnimationBackgroundColor = -1;
    public int uploadProgressFillColor = -1;
    public boolean showUploadProgressBar = true;

    public ZoomResultScreenCustomization() {
    }
}
