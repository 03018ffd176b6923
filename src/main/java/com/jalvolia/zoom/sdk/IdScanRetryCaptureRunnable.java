/*
 * Re-arms ID-scan capture on the session activity after a retry, or ends the session once the
 * retry limit is reached. It takes the retry mode from its parent IdScanRetryRunnable. It picks
 * the ID type, card side and instruction text from the last scan result, resets overlays and
 * views, and starts the scan controller. Two delayed tasks then re-enable the buttons after 800 ms
 * and post a capture hint after 1000 ms.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.animation.DecelerateInterpolator;

final class IdScanRetryCaptureRunnable implements Runnable {
    final IdScanRetryRunnable parent;

    IdScanRetryCaptureRunnable(IdScanRetryRunnable to) {
        this.parent = to;
    }

    @Override
    public final void run() {
        // A retryCount of 5 or more finishes the session with the stored session and ID-scan
        // statuses instead of capturing again; for example, at retryCount 5 nothing below runs.
        if (this.parent.owner.activity.retryCount >= 5) {
            this.parent.owner.activity.finishSession(this.parent.owner.activity.sessionResult.getStatus(), this.parent.owner.activity.idScanResult.getZoomIDScanStatus());
            return;
        }
        this.parent.owner.activity.prepareIdScan();
        this.parent.owner.activity.captureEnabled = true;
        this.parent.owner.activity.retryMode = this.parent.retryMode;
        // Passports always capture FRONT whatever the retry mode; ID cards capture BACK only when
        // the retry mode is BACK, and FRONT otherwise.
        if (this.parent.owner.activity.idScanResult.getZoomIDType() == ZoomIDType.PASSPORT) {
            this.parent.owner.activity.idType = ZoomIDType.PASSPORT;
            this.parent.owner.activity.instructionView.setText(R.string.zoom_idscan_capture_passport_instruction_message);
            this.parent.owner.activity.captureSide = ZoomSessionActivityImpl.CardSide.FRONT;
        } else {
            this.parent.owner.activity.idType = ZoomIDType.ID_CARD;
            if (this.parent.retryMode == ZoomIDScanRetryMode.BACK) {
                this.parent.owner.activity.instructionView.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
                this.parent.owner.activity.captureSide = ZoomSessionActivityImpl.CardSide.BACK;
            } else {
                this.parent.owner.activity.instructionView.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
                this.parent.owner.activity.captureSide = ZoomSessionActivityImpl.CardSide.FRONT;
            }
        }
        this.parent.owner.activity.idTypeOverlay.setIDType(this.parent.owner.activity.idType);
        this.parent.owner.activity.flashOverlay.setAlpha(1.0f);
        this.parent.owner.activity.flashOverlay.animate().alpha(0.0f).setDuration(300).setStartDelay(500).setInterpolator(new DecelerateInterpolator());
        this.parent.owner.activity.cameraOverlay.animate().alpha(1.0f).setDuration(500).setStartDelay(0).setInterpolator(new DecelerateInterpolator());
        // The values 4 and 0 are View.INVISIBLE and View.VISIBLE, so the hint hides while the
        // progress and capture views show.
        this.parent.owner.activity.hintView.setVisibility(4);
        this.parent.owner.activity.progressView.setVisibility(0);
        this.parent.owner.activity.captureView.setVisibility(0);
        ZoomSessionActivityImpl.access$13800(this.parent.owner.activity, false);
        this.parent.owner.activity.idScanController.start();
        // A Handler made with no arguments binds to the current thread's looper, so both delayed
        // tasks run on the thread that ran this one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            private IdScanRetryCaptureRunnable outer;

            {
                this.outer = IdScanRetryCaptureRunnable.this;
            }

            @Override
            public final void run() {
                this.outer.parent.owner.activity.retryButton.setEnabled(true);
                ZoomSessionActivityImpl.access$9800(this.outer.parent.owner.activity);
                this.outer.parent.owner.activity.nextButton.setEnabled(true);
                this.outer.parent.owner.activity.cancelButton.setEnabled(true);
            }
        }, 800);
        handler.postDelayed(new IdScanCaptureHintRunnable(this, this.parent.owner.activity.processingSession), 1000);
    }
}
