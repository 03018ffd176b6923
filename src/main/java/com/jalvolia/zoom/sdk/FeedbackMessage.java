package com.jalvolia.zoom.sdk;

/**
 * What the pre-session expression check asks the screen to show.
 */
enum FeedbackMessage {
    SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED,
    SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING,
    SHOULD_SHOW_FACE_NOT_DETECTED_MESSAGE,
    SHOULD_SHOW_STOP_SMILING_MESSAGE
}
