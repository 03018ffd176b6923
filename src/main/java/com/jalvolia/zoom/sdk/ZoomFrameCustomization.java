/*
 * Holds public appearance settings for a frame, with defaults set by the field initializers.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Color;

public final class ZoomFrameCustomization {
    public int borderColor = Color.parseColor("");
    public int backgroundColor = -1;
    public float sizeRatio = -1.0F;
    public int borderWidth = -1;
    public int topMargin = -1;
    public int cornerRadius = -1;
    /**
     * Defaults to 0, unlike the -1 defaults of most other numeric fields.
     */
    public int elevation = 0;

    public ZoomFrameCustomization() {
    }
}
