package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvolia.zoom.sdk.libs.ar;

import java.lang.ref.WeakReference;

/**
 * The session screen. It starts only after an initialization the licence server accepted and
 * while session attempts are left; then it asks for the camera, starts the native processing and
 * shows the session fragment. A successful check goes to the app's ZoomFaceMapProcessor, which
 * answers through the ResultHandler; every other ending is reported to the processor once and
 * closes the screen.
 */
abstract class ZoomSessionActivityImpl extends CameraHost implements ZoomActivity {
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    int fragmentContainerId;
    ResultFragment resultsFragment;
    SessionFragment sessionFragment;
    RetryFragment retryFragment;
    ZoomBaseFragment guidanceFragment;

    View guidanceView;
    View backgroundView;
    View headerContainer;
    View footerContainer;
    View frameView;
    View frameTopView;
    View frameBottomView;
    View cancelButton;
    FrameLayout previewView;
    View topBarView;
    ImageView brandingImageView;

    View resultContainer;
    View resultBackground;
    View resultView;
    View dimmingView;
    View flashOverlay;
    View cameraOverlay;
    View hintView;
    View progressView;
    View captureView;
    View captureFlashView;
    View idScanControls;
    View idScanFrameView;
    View captureButton;
    View retakeButton;
    View acceptButton;
    View retryButton;
    View nextButton;
    TextView instructionView;
    TextView idScanMessageView;
    CaptureFrameView idScanCameraView;
    CaptureFrameView idTypeOverlay;

    /** The camera source; it also focuses on touches. */
    ActivityUtil focusHandler;
    IdScanController idScanController;
    IdScanSession processingSession;
    IdScanResult idScanResult = new IdScanResult();
    ZoomSessionResult sessionResult;
    ZoomSessionResult pendingResult;
    final ResultHandler resultHandler = new ResultHandler(this);

    boolean animationsEnabled = true;
    boolean captureEnabled;
    int retryCount;
    ZoomIDScanRetryMode retryMode;
    ZoomIDType idType;
    CardSide captureSide;

    private boolean sessionEnding;
    /** Whether the processor has been told how the current attempt ended. */
    private boolean resultReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.activityName = getClass().getName();
        if (!ZoomSDK.initialized || !EncryptedConfig.hasAttempts(this)) {
            finishSession(ZoomSessionStatus.SDK_NOT_INITIALIZED, null);
            return;
        }
        buildViews();
        previewView.post(new ActivitySessionStartRunnable(this));
    }

    /** The screen: camera preview, frame, top bar with the cancel button, and the fragment area. */
    private void buildViews() {
        ZoomCustomization customization = ZoomSDK.currentCustomization;
        RelativeLayout root = new RelativeLayout(this);
        backgroundView = addView(root, new View(this));
        backgroundView.setBackgroundColor(ColorUtil.getBackdropColor(this));
        previewView = (FrameLayout) addView(root, new FrameLayout(this));
        previewView.setOnTouchListener(new PreviewFocusTouchListener(this));
        frameView = addView(root, new View(this));
        frameTopView = addView(root, new View(this));
        frameBottomView = addView(root, new View(this));
        prepareColorTransition();
        headerContainer = addView(root, new FrameLayout(this));
        footerContainer = addView(root, new FrameLayout(this));
        brandingImageView = new ImageView(this);
        if (customization.overlayCustomization.showBrandingImage && customization.overlayCustomization.brandingImage != 0) {
            brandingImageView.setImageDrawable(ContextCompat.getDrawable(this, customization.overlayCustomization.brandingImage));
        }
        ((FrameLayout) footerContainer).addView(brandingImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FrameLayout topBar = new FrameLayout(this);
        topBarView = topBar;
        root.addView(topBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(BitmapUtil.scaleDp(56))));
        ImageView cancel = new ImageView(this);
        int cancelImage = customization.cancelButtonCustomization.customImage;
        cancel.setImageResource(cancelImage != 0 ? cancelImage : android.R.drawable.ic_menu_close_clear_cancel);
        cancel.setOnClickListener(view -> {
            view.setEnabled(false);
            view.postDelayed(new ReenableViewRunnable(view), 1000);
            finishSession(false);
        });
        int side = customization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT ? Gravity.END : Gravity.START;
        topBar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, side | Gravity.CENTER_VERTICAL));
        cancelButton = cancel;
        guidanceView = addView(root, new FrameLayout(this));
        guidanceView.setId(View.generateViewId());
        fragmentContainerId = guidanceView.getId();
        introView = addView(root, new View(this));
        introView.setBackgroundColor(ColorUtil.getBackdropColor(this));
        for (View view : new View[] {guidanceView, headerContainer, footerContainer, frameView, frameTopView, frameBottomView, cancelButton}) {
            view.setAlpha(0f);
        }
        setContentView(root);
    }

    private static View addView(RelativeLayout root, View view) {
        root.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Asks for the camera if needed, then starts native processing, the camera and the session screen. */
    private void startSession() {
        if (isSessionEnding()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        try {
            sessionManager = ProcessingSessionManager.getInstance(this);
        } catch (Throwable e) {
            handleStartFailure();
            return;
        }
        new NativeCaptureSetupRunnable().run();
        try {
            focusHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new Camera2Controller(this) : new CameraPreview(this);
        } catch (ZoomSdkException e) {
            onCameraError(e.getMessage());
            return;
        }
        focusHandler.managerRef = new WeakReference<>(sessionManager);
        previewView.addView(focusHandler.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        focusHandler.startPreview();
        focusHandler.resumePreview();
        EncryptedConfig.consumeAttempt(this);
        sessionFragment = new SessionFragment();
        showSessionFragment();
        new SessionFadeInRunnable(this, new Handler()).run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSession();
        } else {
            finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
        }
    }

    @Override
    public void onBackPressed() {
        finishSession(ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON, null);
    }

    @Override
    protected void onDestroy() {
        if (focusHandler != null) {
            focusHandler.release2();
            focusHandler.reset();
        }
        if (sessionManager != null) {
            ProcessingSessionManager.destroyInstance();
            sessionManager = null;
        }
        super.onDestroy();
    }

    final boolean isSessionEnding() {
        return sessionEnding || isFinishing();
    }

    final void showSessionFragment() {
        resultReported = false;
        sessionResult = null;
        getFragmentManager().beginTransaction().replace(fragmentContainerId, sessionFragment, "zoom").commitAllowingStateLoss();
    }

    /** Gives the frame views their border drawable, which the colour transition animates. */
    final void prepareColorTransition() {
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(Math.round(BitmapUtil.scaleDp(ColorUtil.getBorderWidth())), ColorUtil.getFrameStrokeColor(this));
        border.setCornerRadius(BitmapUtil.scaleDp(ColorUtil.getCornerRadius()));
        frameView.setBackground(border);
        frameTopView.setBackground(border);
        frameBottomView.setBackground(border);
    }

    /** Hands the session result to the app's processor, which answers through the ResultHandler. */
    final void notifySessionListener() {
        if (resultReported || sessionResult == null) {
            return;
        }
        resultReported = true;
        sessionResult.setCountOfZoomSessionsPerformed(retryCount + 1);
        if (sessionManager != null) {
            sessionResult.setSessionId(ProcessingSessionManager.sessionId);
        }
        ZoomSessionActivity.sessionListener.processZoomSessionResultWhileZoomWaits(sessionResult, resultHandler);
    }

    /** Ends the session: an ending not yet reported goes to the processor, then the screen closes. */
    final void finishSession(ZoomSessionStatus status, ZoomIDScanStatus idScanStatus) {
        if (sessionEnding) {
            return;
        }
        sessionEnding = true;
        if (!resultReported) {
            sessionResult = new ZoomSessionResult(status, sessionResult != null ? sessionResult.getFaceMetrics() : null);
            if (ZoomSessionActivity.sessionListener != null) {
                notifySessionListener();
            }
        }
        if (sessionManager != null) {
            sessionManager.abortSession(true);
        }
        finish();
    }

    /** Prepares the screen for capturing a document: the face guidance gives way to the camera. */
    final void prepareIdScan() {
        guidanceView.setVisibility(View.INVISIBLE);
        previewView.setVisibility(View.VISIBLE);
    }

    /** The ID scan result is on screen: the cancel button works again. */
    final void onResultShown() {
        access$13800(this, true);
    }

    @Override
    final void onError(String message) {
        onCameraError(message);
    }

    @Override
    final void onCameraError(String message) {
        BitmapUtil.log(message);
        finishSession(ZoomSessionStatus.CAMERA_ERROR, null);
    }

    /**
     * A successful check shows the result screen, turns the colours neutral and hands the result
     * to the processor; a failed one shows the result screen and then offers a retry.
     */
    @Override
    final void completeSession(boolean successful, ZoomFaceBiometricMetrics metrics) {
        if (isSessionEnding()) {
            return;
        }
        resultsFragment = new ResultFragment();
        Handler handler = new Handler();
        handler.post(new ShowResultsRunnable(this, sessionFragment));
        if (successful) {
            sessionResult = new ZoomSessionResult(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, metrics);
            handler.post(new NeutralColorTransitionRunnable(this));
        } else {
            handler.postDelayed(new FailedCheckRunnable(new Code(this)), 1000);
        }
    }

    @Override
    final void finishSession(boolean successful) {
        finishSession(successful ? ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY : ZoomSessionStatus.USER_CANCELLED, null);
    }

    @Override
    final void handleStartFailure() {
        finishSession(ZoomSessionStatus.SDK_NOT_INITIALIZED, null);
    }

    @Override
    public final void onRetryFinished(boolean timedOut) {
        finishSession(timedOut ? ZoomSessionStatus.TIMEOUT : ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT, null);
    }

    /** Leaves the retry screen for a new attempt. */
    @Override
    public final void showNextScreen() {
        if (isSessionEnding()) {
            return;
        }
        if (retryFragment != null) {
            getFragmentManager().beginTransaction().remove(retryFragment).commitAllowingStateLoss();
            retryFragment = null;
        }
        access$9600(this);
        sessionFragment = new SessionFragment();
        showSessionFragment();
    }

    @Override
    public final void onWarningDismissed(boolean dismissed) {
        finishSession(ZoomSessionStatus.USER_CANCELLED, null);
    }

    @Override
    public final void continueFlow() {
        showNextScreen();
    }

    /** Reports a status to the processor and ends the session. */
    static void access$5000(ZoomSessionActivityImpl activity, ZoomSessionStatus status) {
        activity.finishSession(status, null);
    }

    /** The results fragment has been removed. */
    static void access$6400(ZoomSessionActivityImpl activity) {
        activity.resultsFragment = null;
    }

    /** Moves on to the next ID scan step. */
    static void access$8900(ZoomSessionActivityImpl activity, ZoomIDScanNextStep step) {
        activity.prepareIdScan();
    }

    /** Starts a new attempt: a new session id, one more retry counted. */
    static void access$9600(ZoomSessionActivityImpl activity) {
        ProcessingSessionManager.resetSessionId();
        activity.retryCount++;
    }

    static void access$9800(ZoomSessionActivityImpl activity) {
        activity.captureButton.setEnabled(true);
    }

    /** Hands a pending result to the processor. */
    static void access$10900(ZoomSessionActivityImpl activity, ZoomSessionResult result) {
        if (result != null) {
            activity.sessionResult = result;
            activity.notifySessionListener();
        }
    }

    /** Enables or disables the cancel button. */
    static void access$13800(ZoomSessionActivityImpl activity, boolean enabled) {
        activity.cancelButton.setEnabled(enabled);
    }

    static void access$16200(ZoomSessionActivityImpl activity) {
        activity.startSession();
    }

    /** Runs the retry flow after a failed check. */
    static final class Code {
        final ZoomSessionActivityImpl activity;

        Code(ZoomSessionActivityImpl activity) {
            this.activity = activity;
        }
    }

    /** The app's answer to a successful check. */
    static final class ResultHandler implements ZoomFaceMapResultCallback {
        final ZoomSessionActivityImpl activity;

        ResultHandler(ZoomSessionActivityImpl activity) {
            this.activity = activity;
        }

        @Override
        public void succeed() {
            activity.runOnUiThread(new ProcessorSuccessRunnable(this));
        }

        @Override
        public void retry() {
            activity.runOnUiThread(new ProcessorRetryRunnable(this));
        }

        @Override
        public void cancel() {
            activity.runOnUiThread(() -> activity.finishSession(ZoomSessionStatus.USER_CANCELLED, null));
        }
    }

    /** Callbacks of the ID scan part of a session. */
    static final class IdScanCallback {
        final ZoomSessionActivityImpl activity;

        IdScanCallback(ZoomSessionActivityImpl activity) {
            this.activity = activity;
        }
    }

    /** The server side of an ID scan. */
    interface IdScanSession {
        void startIdScan(boolean isRetry, String message, Runnable onStarted);

        void submitImages(ar idScan, String sessionId);
    }

    /** The camera capture of an ID scan. */
    interface IdScanController {
        void start();
    }

    /** How the ID scan part ended, if there was one. */
    static final class IdScanResult {
        private ZoomIDScanStatus status;
        private ZoomIDType idType;

        ZoomIDScanStatus getZoomIDScanStatus() {
            return status;
        }

        ZoomIDType getZoomIDType() {
            return idType;
        }
    }

    enum CardSide {
        FRONT,
        BACK
    }
}
