package com.jalvolia.zoom.sdk;

/**
 * Expression state reported by the native layer, by ordinal.
 */
enum ExpressionState {
    PROCESSING,
    NEUTRAL,
    NO_FACE_DETECTED,
    SMILING
}
