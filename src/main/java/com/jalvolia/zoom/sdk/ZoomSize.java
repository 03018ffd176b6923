package com.jalvolia.zoom.sdk;

/**
 * A width and height in dp.
 */
final class ZoomSize {
    int width;
    int height;

    ZoomSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
