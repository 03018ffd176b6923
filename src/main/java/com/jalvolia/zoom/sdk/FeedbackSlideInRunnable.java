/*
 * Fades and slides a feedback view down into place: its current Y becomes the end point, and the
 * view starts transparent, half the container's height higher, then animates back over 750 ms.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class FeedbackSlideInRunnable implements Runnable {
    private FeedbackView view;
    private int duration;
    FeedbackSlideInRunnable(FeedbackView view) {
        this.view = view;
        this.duration = 750;
    }
    @Override
    public final void run() {
        float endY = view.getY();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setY(endY - view.feedbackContainer.getHeight() / 2);
        view.animate()
                .setDuration(duration)
                .alpha(1f)
                .y(endY)
                .start();
    }
}
