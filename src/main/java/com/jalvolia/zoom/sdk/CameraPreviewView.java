package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.view.SurfaceView;

/**
 * Legacy camera preview that measures itself to the preview's aspect ratio.
 */
class CameraPreviewView extends SurfaceView {
    private int ratioWidth;
    private int ratioHeight;

    CameraPreviewView(Activity activity) {
        super(activity);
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
