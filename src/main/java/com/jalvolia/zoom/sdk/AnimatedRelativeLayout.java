package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

class AnimatedRelativeLayout
        extends RelativeLayout {
    public AnimatedRelativeLayout(Context context) {
        super(context);
    }

    public AnimatedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Positions the layout at a fraction of the scaled screen width; moves it off screen when the width is unknown
    public void setXFraction(float f) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int w = (int) (metrics.widthPixels * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
        setX((w > 0) ? (f * w) : -9999);
    }
}
