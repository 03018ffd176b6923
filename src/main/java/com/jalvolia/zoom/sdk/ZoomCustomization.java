package com.jalvolia.zoom.sdk;

/**
 * The look of the session screens. The app fills one in and hands it to
 * ZoomSDK.setCustomization before launching a session.
 */
public final class ZoomCustomization {
    /** Replaces the result screen's success message for every later session. */
    public static String overrideResultScreenSuccessMessage;

    public ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
    public ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
    public ZoomOverlayCustomization overlayCustomization = new ZoomOverlayCustomization();
    public ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
    public ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();
    public ZoomGuidanceCustomization guidanceCustomization = new ZoomGuidanceCustomization();
    public ZoomResultScreenCustomization resultScreenCustomization = new ZoomResultScreenCustomization();
    /** The buttons of the ID scan screens; the same settings as the guidance buttons. */
    public ZoomGuidanceCustomization identityCheckCustomization = new ZoomGuidanceCustomization();
    ReadyScreenCustomization readyScreenCustomization = new ReadyScreenCustomization();
    SessionTimerCustomization sessionTimerCustomization = new SessionTimerCustomization();
    CaptureFrameCustomization captureFrameCustomization = new CaptureFrameCustomization();
    public boolean enableRetryScreen = true;
    public boolean enableRetryPrompt = true;
    public boolean showRetryScreen = true;
    public boolean showReadyScreen = true;

    public ZoomCustomization() {
    }

    static final class ReadyScreenCustomization {
        int readyScreenOvalFillColor = -1;
    }

    static final class SessionTimerCustomization {
        /** Seconds without interaction before a session times out; -1 takes the SDK default. */
        int livenessCheckNoInteractionTimeout = -1;
    }

    static final class CaptureFrameCustomization {
        /** -1 takes the SDK default. */
        int captureFrameCornerRadius = -1;
        /** -1 takes the SDK default. */
        int captureFrameStrokeWidth = -1;
    }
}
