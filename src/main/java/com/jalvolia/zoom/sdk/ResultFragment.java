package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * The screen shown while the app handles a finished check: a pulsing result background, the
 * upload progress and a message, then the success or failure animation.
 */
public final class ResultFragment extends Fragment {
    /** The progress bar's full value. */
    private static final int PROGRESS_MAX = 100000;

    ObjectAnimator progressAnimator;
    ProgressBar progressBar;
    View fadingView;
    View fadeInView;
    View overlayView;
    View pulseView;
    View backgroundView;
    ImageView imageView;
    ImageView foregroundImage;
    ImageView backgroundImage;
    AnimatedVectorDrawableCompat animatedDrawable;
    Animatable2Compat.AnimationCallback animationCallback;
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZoomResultScreenCustomization customization = ZoomSDK.currentCustomization.resultScreenCustomization;
        FrameLayout root = new FrameLayout(getActivity());
        backgroundView = new View(getActivity());
        backgroundView.setBackgroundColor(customization.backgroundColors);
        backgroundView.setAlpha(0f);
        root.addView(backgroundView, matchParent());

        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setAlpha(0f);
        fadingView = column;
        imageView = new ImageView(getActivity());
        imageView.setColorFilter(customization.activityIndicatorColor);
        pulseView = imageView;
        column.addView(imageView);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(PROGRESS_MAX);
        progressBar.setVisibility(customization.showUploadProgressBar ? View.VISIBLE : View.GONE);
        column.addView(progressBar, new LinearLayout.LayoutParams(Math.round(BitmapUtil.scaleDp(200)), ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(getActivity());
        messageView.setTextColor(customization.foregroundColor);
        column.addView(messageView);
        root.addView(column, matchParent());

        FrameLayout overlay = new FrameLayout(getActivity());
        overlay.setVisibility(View.INVISIBLE);
        overlay.setAlpha(0f);
        overlayView = overlay;
        backgroundImage = new ImageView(getActivity());
        backgroundImage.setColorFilter(customization.resultAnimationBackgroundColor);
        overlay.addView(backgroundImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        foregroundImage = new ImageView(getActivity());
        overlay.addView(foregroundImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(overlay, matchParent());

        TextView successMessage = new TextView(getActivity());
        successMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        successMessage.setTextColor(customization.foregroundColor);
        successMessage.setText(ZoomCustomization.overrideResultScreenSuccessMessage);
        successMessage.setAlpha(0f);
        fadeInView = successMessage;
        root.addView(successMessage, matchParent());
        return root;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Fades the waiting view in, starts the pulse and the first part of the upload progress. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Handler handler = new Handler();
        animatedDrawable = AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.zoom_animated_result_background);
        handler.post(new ResultFadeInRunnable(this, this));
        handler.post(new ResultProgressStartRunnable(this, this));
        if (animatedDrawable != null) {
            handler.post(new ResultAnimationStartRunnable(this, this, handler));
        }
    }

    /** Upload progress, 0 to 1. */
    final void setProgress(float progress) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), Math.round(progress * PROGRESS_MAX));
        progressAnimator.setDuration(500);
        progressAnimator.start();
    }

    final void setMessage(String message) {
        messageView.setText(message);
    }

    /** Fills the progress bar, then leaves: with the success animation when successful, else by fading out. */
    final void animateOut(boolean successful, Runnable onFinish) {
        new Handler().post(new ResultProgressCompleteRunnable(this, this, successful, onFinish));
    }

    /** Shows the success or failure animation, then runs onComplete. */
    final void transitionOut(boolean successful, Runnable onComplete) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ResultOverlayRevealRunnable(this, this, false, 0, false, 0, successful, false, 0, onComplete));
        }
    }
}
