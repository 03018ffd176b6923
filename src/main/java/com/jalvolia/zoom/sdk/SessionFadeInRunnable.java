/*
 * Fades the session UI in unless the session is ending. The background, header, footer and three
 * frame views, plus the cancel button when present, animate to full alpha over 800 ms. The
 * guidance view appears 800 ms in. With animations enabled it fades in over 400 ms; otherwise a
 * runnable posted on the given handler shows it at full alpha.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;

class SessionFadeInRunnable implements Runnable {
    SessionFadeInRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, Handler handler) {
        this.activity = zoomSessionActivityImpl;
        this.handler = handler;
    }

    public void run() {
        if (this.activity.isSessionEnding()) {
            return;
        }
        if (this.activity.animationsEnabled) {
            this.activity.guidanceView.setVisibility(View.VISIBLE);
            this.activity.guidanceView.animate().alpha(1.0f).setDuration(400).setStartDelay(800).start();
        } else {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.guidanceView.setVisibility(View.VISIBLE);
                    activity.guidanceView.setAlpha(1.0f);
                }
            }, 800);
        }
        this.activity.backgroundView.animate().alpha(1.0f).setDuration(800).start();
        this.activity.headerContainer.animate().alpha(1.0f).setDuration(800).start();
        this.activity.footerContainer.animate().alpha(1.0f).setDuration(800).start();
        this.activity.frameTopView.animate().alpha(1.0f).setDuration(800).start();
        this.activity.frameBottomView.animate().alpha(1.0f).setDuration(800).start();
        this.activity.frameView.animate().alpha(1.0f).setDuration(800).start();
        // cancelButton may be null, so it is the one view checked before animating.
        if (this.activity.cancelButton != null) {
            this.activity.cancelButton.animate().alpha(1.0f).setDuration(800).start();
        }
    }

    private Handler handler;
    private ZoomSessionActivityImpl activity;
}
