package com.jalvolia.zoom.sdk;

/**
 * The pre-session step the processing manager is in.
 */
enum DetectionStep {
    DETECTING_FACE_EXPRESSION,
    DETECTING_LIGHT_MODE,
    READY_TO_START_ZOOM_SESSION
}
