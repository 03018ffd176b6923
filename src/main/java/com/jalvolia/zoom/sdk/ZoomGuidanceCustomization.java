package com.jalvolia.zoom.sdk;

/**
 * The ready and retry screens: their text colour, buttons and oval.
 */
public final class ZoomGuidanceCustomization {
    public int foregroundColor = -1;
    public int buttonTextNormalColor = -1;
    public int buttonTextDisabledColor = -1;
    public int buttonBackgroundNormalColor = -1;
    public int buttonBackgroundHighlightColor = -1;
    public int buttonBackgroundDisabledColor = -1;
    public int buttonBorderColor = -1;
    public int retryScreenImageBorderColor = -1;
    public int retryScreenOvalStrokeColor = -1;

    public ZoomGuidanceCustomization() {
    }
}
