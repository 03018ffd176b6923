/*
 * Holds public appearance settings for the feedback element, with defaults set by the field
 * initializers and the constructor.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

public final class ZoomFeedbackCustomization {
    public int backgroundColors = Color.parseColor("");
    public int textColor = -1;
    /**
     * Package-visible and null by default; outside code reaches it only through setSize and
     * getSize.
     */
    ZoomSize size = null;
    public int topMargin = -1;
    public int cornerRadius = -1;
    public float textSpacing = 0.05F;
    public Typeface textFont;
    public int textSize;
    public boolean enablePulsatingText;
    public int elevation;
    public float relativeWidth;

    public ZoomFeedbackCustomization() {
        // On API 21 and later the default font is regular sans-serif-medium; older versions use
        // bold sans-serif.
        this.textFont = Build.VERSION.SDK_INT >= 21 ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD);
        this.textSize = 18;
        this.enablePulsatingText = true;
        this.elevation = 10;
        this.relativeWidth = -1.0F;
    }

    public final void setSize(ZoomSize size) {
        this.size = size;
    }

    public final ZoomSize getSize() {
        return this.size;
    }
}
