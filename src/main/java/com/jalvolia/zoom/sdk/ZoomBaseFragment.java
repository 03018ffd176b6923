package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base of the full-screen guidance screens (ready and retry, version warning): a backdrop with
 * the face oval, a title, a message, a centre area for content fragments and two buttons. The
 * action button continues, the retry button dismisses.
 */
abstract class ZoomBaseFragment extends Fragment {
    SlideBackdropView slideBackdrop;
    ImageView logoView;
    TextView titleView;
    TextView messageView;
    TextView versionView;
    View progressView;
    ZoomThemedButton actionButton;
    Button retryButton;
    GradientDrawable buttonBackground;
    LightLevelMonitor lightLevelMonitor;

    /** Called each time the screen is shown. */
    protected abstract void onShowScreen();

    /** Called when the user dismisses the screen. */
    protected abstract void onDismiss();

    /** Called when the user presses the action button. */
    protected abstract void onContinue();

    /** Called once the screen's views exist. */
    protected abstract void onViewReady();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        slideBackdrop = new SlideBackdropView(getActivity(), null);
        root.addView(slideBackdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(BitmapUtil.scaleDp(24));
        column.setPadding(padding, padding, padding, padding);
        logoView = new ImageView(getActivity());
        logoView.setVisibility(View.GONE);
        column.addView(logoView);
        titleView = new TextView(getActivity());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ColorUtil.getTitleColor(getActivity()));
        column.addView(titleView);
        messageView = new TextView(getActivity());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(ColorUtil.getMessageColor(getActivity()));
        column.addView(messageView);
        versionView = new TextView(getActivity());
        versionView.setVisibility(View.GONE);
        column.addView(versionView);
        FrameLayout centerContent = new FrameLayout(getActivity());
        centerContent.setId(R.id.centerContentFrameLayout);
        column.addView(centerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        progressView = new ProgressBar(getActivity());
        column.addView(progressView);
        actionButton = new ZoomThemedButton(getActivity());
        buttonBackground = new GradientDrawable();
        actionButton.setBackground(buttonBackground);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionButton.setEnabled(false);
                onContinue();
            }
        });
        column.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        retryButton = new Button(getActivity());
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
            }
        });
        column.addView(retryButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        onShowScreen();
    }

    final void setMessage(String message) {
        messageView.setText(message);
    }

    final void runAfterDelay(Runnable action, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    /** Moves the button and oval colours to the customization in use. */
    final void updateColors() {
        new Handler(Looper.getMainLooper()).post(new ThemeColorAnimator(this, this));
        if (slideBackdrop != null && slideBackdrop.fillPaint != null && slideBackdrop.strokePaint != null) {
            slideBackdrop.post(new ColorTransitionTask(slideBackdrop));
        }
    }
}
