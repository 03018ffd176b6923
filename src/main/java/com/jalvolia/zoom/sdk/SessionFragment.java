package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The liveness check itself: the face oval with the feedback below it. It starts the processing
 * once shown and passes the processing's outcome to the host activity.
 */
public final class SessionFragment extends Fragment {
    View rootLayout;
    BaseView ovalView;
    FeedbackView pulseView;
    View loadingView;
    View promptView;
    View hintView;
    View cancelButton;
    int spacing;
    boolean hintVisible;
    boolean revealAborted;
    /** Whether the cancel button also navigates back before the session ends. */
    boolean cancelReportEnabled;
    private SessionCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        rootLayout = root;
        spacing = Math.round(BitmapUtil.scaleDp(8));
        ovalView = new BaseView(getActivity(), null);
        ovalView.setVisibility(View.INVISIBLE);
        ovalView.setAlpha(0f);
        root.addView(ovalView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pulseView = new FeedbackView(getActivity());
        pulseView.setOrientation(LinearLayout.VERTICAL);
        FrameLayout feedbackContainer = new FrameLayout(getActivity());
        feedbackContainer.setId(R.id.zoomFeedbackContainer);
        Code feedbackText = new Code(getActivity());
        feedbackText.setId(R.id.zoomFeedbackText);
        feedbackContainer.addView(feedbackText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pulseView.addView(feedbackContainer);
        root.addView(pulseView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        loadingView = new ProgressBar(getActivity());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        promptView = new TextView(getActivity());
        promptView.setVisibility(View.INVISIBLE);
        root.addView(promptView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        hintView = new TextView(getActivity());
        root.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        ImageView cancel = new ImageView(getActivity());
        int cancelImage = ZoomSDK.currentCustomization.cancelButtonCustomization.customImage;
        cancel.setImageResource(cancelImage != 0 ? cancelImage : android.R.drawable.ic_menu_close_clear_cancel);
        cancel.setVisibility(View.INVISIBLE);
        cancel.setAlpha(0f);
        cancel.setOnClickListener(new NavBackClickListener(this, (CameraHost) getActivity()));
        cancelButton = cancel;
        int side = ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT ? Gravity.END : Gravity.START;
        root.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, side | Gravity.TOP));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pulseView.initViews();
    }

    /** Listens to the processing, starts it and reveals the oval. */
    @Override
    public void onResume() {
        super.onResume();
        revealAborted = false;
        CameraHost host = (CameraHost) getActivity();
        callback = new SessionCallback(this);
        if (host.sessionManager != null) {
            host.sessionManager.addListener(callback);
        }
        rootLayout.post(new SessionStartRunnable(this, this, getActivity(), (ZoomSessionActivity) getActivity()));
        rootLayout.post(new SessionRevealRunnable(this, this));
    }

    @Override
    public void onPause() {
        revealAborted = true;
        CameraHost host = (CameraHost) getActivity();
        if (host != null && host.sessionManager != null) {
            host.sessionManager.removeListener(callback);
        }
        super.onPause();
    }

    /** Passes the processing's outcome on: feedback to the screen, the end to the host. */
    static final class SessionCallback implements ProcessingSessionManager.ProcessingListener {
        final SessionFragment sessionFragment;

        SessionCallback(SessionFragment sessionFragment) {
            this.sessionFragment = sessionFragment;
        }

        @Override
        public void onSuccess() {
            CameraHost host = (CameraHost) sessionFragment.getActivity();
            if (host != null) {
                new MetricsFragmentRunnable(this, sessionFragment, host).run();
            }
        }

        @Override
        public void onFailure() {
            CameraHost host = (CameraHost) sessionFragment.getActivity();
            if (host != null) {
                host.completeSession(false, null);
            }
        }

        @Override
        public void onTimeout() {
            ZoomSessionActivityImpl host = (ZoomSessionActivityImpl) sessionFragment.getActivity();
            if (host != null) {
                host.finishSession(ZoomSessionStatus.TIMEOUT, null);
            }
        }

        @Override
        public void onProgress(SessionResult sessionResult, StatusCode statusCode) {
            if (statusCode != null) {
                sessionFragment.pulseView.setState(statusCode);
            }
        }
    }
}
