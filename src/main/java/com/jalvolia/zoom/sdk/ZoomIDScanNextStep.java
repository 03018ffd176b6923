package com.jalvolia.zoom.sdk;

/**
 * The step an ID scan moves on to after its result screen.
 */
enum ZoomIDScanNextStep {
}
