/*
 * Gives CodeListener implementations an empty onMessage default and a fixed onStart that does
 * nothing.
 */
package com.jalvolia.zoom.sdk;

abstract class AbstractCallback implements ProcessingSessionManager.CodeListener {
    @Override
    public void onMessage(FeedbackMessage feedbackMessage) {
    }

    @Override
    public final void onStart() {
    }
}
