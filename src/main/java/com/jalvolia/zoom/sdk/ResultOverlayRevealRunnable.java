/*
 * Reveals the result overlay once the fragment is attached: it makes the overlay visible, sets and
 * animates the foreground and background images, and over 800 ms fades the pulse view out and the
 * overlay in. On API 21 and above it plays animated vector drawables: either one exit animation,
 * or a background plus a success or unsuccess foreground. Below that it sets static images and
 * grows them in with an overshoot. When the pulse fade ends, ResultPulseFadeEndListener takes
 * over, and onComplete runs 2 s later.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

final class ResultOverlayRevealRunnable extends FragmentRunnable {
    final ResultFragment owner;
    /**
     * Read only on API 21 and above: when true, animatedResId replaces the foreground and the
     * background is left as it is.
     */
    private boolean animated;
    private int animatedResId;
    /**
     * When true, backgroundResId is the background image; otherwise a built-in result background
     * is used.
     */
    private boolean hasBackground;
    private int backgroundResId;
    /**
     * Chooses the success or unsuccess foreground whenever no other foreground is given.
     */
    private boolean isSuccess;
    /**
     * Read only below API 21: when true, staticResId replaces the foreground and the background
     * keeps its image.
     */
    private boolean clearForeground;
    private int staticResId;
    /**
     * Run by ResultRevealCompleteRunnable 2 s after the pulse fade ends.
     */
    final Runnable onComplete;

    ResultOverlayRevealRunnable(ResultFragment owner, Fragment fragment, boolean animated, int animatedResId, boolean hasBackground, int backgroundResId, boolean isSuccess, boolean clearForeground, int staticResId, Runnable onComplete) {
        super(fragment);
        this.owner = owner;
        this.animated = animated;
        this.animatedResId = animatedResId;
        this.hasBackground = hasBackground;
        this.backgroundResId = backgroundResId;
        this.isSuccess = isSuccess;
        this.clearForeground = clearForeground;
        this.staticResId = staticResId;
        this.onComplete = onComplete;
    }

    @Override
    public final void onFragmentAttached() {
        owner.overlayView.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (animated) {
                owner.foregroundImage.clearColorFilter();
                owner.foregroundImage.invalidate();
                AnimatedVectorDrawableCompat animatedExit = AnimatedVectorDrawableCompat.create(owner.getActivity(), animatedResId);
                owner.foregroundImage.setImageDrawable(animatedExit);
                ((AnimatedVectorDrawableCompat) owner.foregroundImage.getDrawable()).start();
            } else {
                if (hasBackground) {
                    owner.backgroundImage.setImageResource(backgroundResId);
                    // The zero-duration animation asks for the hidden start state, then the next
                    // one fades the chosen background in over 1 s; that one starts without an
                    // explicit start call.
                    owner.backgroundImage.animate()
                            .alpha(0)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(0)
                            .setStartDelay(0)
                            .start();
                    owner.backgroundImage.animate()
                            .alpha(1)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(1000)
                            .setStartDelay(0)
                            .setInterpolator(new DecelerateInterpolator());
                } else {
                    // With no background given, a built-in animated background plays under the
                    // foreground.
                    AnimatedVectorDrawableCompat background = AnimatedVectorDrawableCompat.create(owner.getActivity(), R.drawable.zoom_animated_result_background);
                    owner.backgroundImage.setImageDrawable(background);
                    ((AnimatedVectorDrawableCompat) owner.backgroundImage.getDrawable()).start();
                }
                AnimatedVectorDrawableCompat foreground = AnimatedVectorDrawableCompat.create(owner.getActivity(),
                        isSuccess ? R.drawable.zoom_animated_success_foreground : R.drawable.zoom_animated_unsuccess_foreground);
                owner.foregroundImage.setImageDrawable(foreground);
                ((AnimatedVectorDrawableCompat) owner.foregroundImage.getDrawable()).start();
            }
        } else {
            // Below API 21 static images are used, and both images are then grown from half size.
            if (clearForeground) {
                owner.foregroundImage.clearColorFilter();
                owner.foregroundImage.invalidate();
                // Clearing the drawable first makes setImageResource load the image again, even if
                // the same resource id was set before.
                owner.foregroundImage.setImageDrawable(null);
                owner.foregroundImage.setImageResource(staticResId);
            } else {
                if (hasBackground) {
                    owner.backgroundImage.setImageResource(backgroundResId);
                } else {
                    owner.backgroundImage.setImageResource(R.drawable.zoom_static_result_background_vector_drawable);
                }
                owner.foregroundImage.setImageDrawable(null);
                owner.foregroundImage.setImageResource(isSuccess ? R.drawable.zoom_static_success_foreground_vector_drawable : R.drawable.zoom_static_unsuccess_foreground_vector_drawable);
            }

            // Snaps the background to transparent at half scale; the next animation grows it to
            // full size and alpha over 1 s and overshoots a little.
            owner.backgroundImage.animate()
                    .alpha(0)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(0)
                    .setStartDelay(0)
                    .start();
            owner.backgroundImage.animate()
                    .alpha(1)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(1000)
                    .setStartDelay(0)
                    .setInterpolator(new OvershootInterpolator())
                    .start();

            // The foreground gets the same grow-in as the background, so both land together.
            owner.foregroundImage.animate()
                    .alpha(0)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(0)
                    .setStartDelay(0)
                    .start();
            owner.foregroundImage.animate()
                    .alpha(1)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(1000)
                    .setStartDelay(0)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }

        // Both animators start from the views' current alpha and run 800 ms; only the pulse fade
        // has a listener, so the rest of the sequence follows its end.
        ObjectAnimator fadeOutPulse = ObjectAnimator.ofFloat(owner.pulseView, "alpha", owner.pulseView.getAlpha(), 0f);
        ObjectAnimator fadeInBackground = ObjectAnimator.ofFloat(owner.overlayView, "alpha", owner.overlayView.getAlpha(), 1f);
        fadeInBackground.setDuration(800);
        fadeOutPulse.setDuration(800);
        fadeOutPulse.addListener(new ResultPulseFadeEndListener(this));
        fadeInBackground.start();
        fadeOutPulse.start();
    }
}
