package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.view.TextureView;

/**
 * Camera2 preview that measures itself to the preview's aspect ratio.
 */
class AutoFitTextureView extends TextureView {
    private int ratioWidth;
    private int ratioHeight;

    AutoFitTextureView(Context context) {
        super(context);
    }

    final void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
