package com.jalvolia.zoom.sdk;

/**
 * Slides the feedback view in, then starts its pulse.
 */
final class PulseViewRunnable implements Runnable {
    private final FeedbackView view;

    PulseViewRunnable(FeedbackView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        new FeedbackSlideInRunnable(view).run();
        view.startPulse();
    }
}
