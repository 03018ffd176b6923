/*
 * Results read from native processing after each frame; isFinished is true only for success and
 * failure.
 */
package com.jalvolia.zoom.sdk;

enum SessionResult {
    ZOOM_CLOSE,
    ZOOM_FAR,
    PROCESSING_COMPLETE_TIMED_OUT,
    PROCESSING_COMPLETE_SUCCESS,
    PROCESSING_COMPLETE_FAILURE,
    PROCESSING_COMPLETE_STILL_COMPUTING;

    final boolean isFinished() {
        return this == PROCESSING_COMPLETE_FAILURE || this == PROCESSING_COMPLETE_SUCCESS;
    }
}
