package com.jalvolia.zoom.sdk;

/**
 * How the ID scan part of a session ended.
 */
enum ZoomIDScanStatus {
}
