package com.jalvolia.zoom.sdk;

/**
 * Which side of the document an ID scan retry captures again.
 */
enum ZoomIDScanRetryMode {
    FRONT,
    BACK
}
