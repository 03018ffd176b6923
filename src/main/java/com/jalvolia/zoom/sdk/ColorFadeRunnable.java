/*
 * Fades the retry screen's colors from their current values to the targets returned by ColorUtil
 * once the fragment is attached, using 1000 ms ArgbEvaluator animators. Which views are animated
 * depends on which content RetryFragment holds: the retry views get title, body text, border and
 * oval image fades, and otherwise the center content gets header and message fades. Every update
 * callback checks again that the views exist and that the fragment is still added before touching
 * them. As a result, an animator that keeps running after the fragment is detached only skips its
 * frames.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.graphics.PorterDuff;

/**
 * Serves both as the task run through FragmentRunnable and as the update listener for the title
 * animator. Because of that, onAnimationUpdate below only handles the title color.
 */
final class ColorFadeRunnable extends FragmentRunnable implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fragment whose views are recolored. The base class gets a separate Fragment, which
     * RetryFragment passes as itself.
     */
    final RetryFragment retryFragment;

    ColorFadeRunnable(RetryFragment retry, Fragment fragment) {
        super(fragment);
        retryFragment = retry;
    }

    @Override
    public final void onFragmentAttached() {
        // Retry views take priority. Center content is faded only when no retry views were
        // created.
        if (retryFragment.retryViews != null) {
            // Starts from the color the title shows now, so a fade always continues from what is
            // on screen.
            Integer colorFrom = retryFragment.retryViews.titleText.getCurrentTextColor();
            Integer colorTo = ColorUtil.getTitleColor(retryFragment.getActivity());
            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            // All four animators in this branch start together and run for the same 1000 ms, so
            // they finish at the same moment.
            colorAnimator.setDuration(1000);
            colorAnimator.addUpdateListener(this);
            colorAnimator.start();

            colorFrom = retryFragment.retryViews.subtitleText.getCurrentTextColor();
            colorTo = ColorUtil.getSubtitleColor(retryFragment.getActivity());
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimator.setDuration(1000);
            // A single animator drives the subtitle, action, body and footer text. These four
            // always end on the same subtitle color.
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator a) {
                if (retryFragment.retryViews != null && retryFragment.isAdded()) {
                    retryFragment.retryViews.subtitleText.setTextColor((Integer) a.getAnimatedValue());
                    retryFragment.retryViews.actionText.setTextColor((Integer) a.getAnimatedValue());
                    retryFragment.retryViews.bodyText.setTextColor((Integer) a.getAnimatedValue());
                    retryFragment.retryViews.footerText.setTextColor((Integer) a.getAnimatedValue());
                }
                }
            });

            colorAnimator.start();

            // Unlike the text fades, the border starts from the customized retry-screen border
            // color, not from whatever the view shows now.
            colorFrom = ColorUtil.resolveColor(retryFragment.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.retryScreenImageBorderColor);
            colorTo = ColorUtil.getBorderColor(retryFragment.getActivity());
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimator.setDuration(1000);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator a) {
                if (retryFragment.retryViews != null && retryFragment.isAdded()) {
                    // The stroke is updated on the one ovalBorder drawable. That same drawable is
                    // then set as the background of both the oval container and the background
                    // view, so the two stay in step.
                    retryFragment.retryViews.ovalBorder.setStroke(ColorUtil.getStrokeWidth(), (Integer) a.getAnimatedValue());
                    retryFragment.retryViews.ovalContainer.setBackground(retryFragment.retryViews.ovalBorder);
                    retryFragment.retryViews.backgroundView.setBackground(retryFragment.retryViews.ovalBorder);
                }
                }
            });
            colorAnimator.start();

            // The oval image fade likewise starts from the customized oval stroke color.
            colorFrom = ColorUtil.resolveColor(retryFragment.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.retryScreenOvalStrokeColor);
            colorTo = ColorUtil.getOvalStrokeColor(retryFragment.getActivity());
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimator.setDuration(1000);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator a) {
                if (retryFragment.retryViews != null && retryFragment.isAdded()) {
                    // SRC_IN keeps the image's alpha and replaces its color. Transparent areas
                    // stay transparent while opaque ones take the animated color.
                    retryFragment.retryViews.ovalImage.setColorFilter((Integer) a.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
                }
                }
            });
            colorAnimator.start();

        } else {
            // Both text views must exist. If either is missing, no animation runs.
            if (retryFragment.centerContent != null && retryFragment.centerContent.headerText != null && retryFragment.centerContent.messageText != null) {
                Integer colorFrom = retryFragment.centerContent.headerText.getCurrentTextColor();
                Integer colorTo = ColorUtil.getHeaderColor(retryFragment.getActivity());
                ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                colorAnimator.setDuration(1000);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator a) {
                    // The listener checks only centerContent, not headerText. The outer check at
                    // start time is what guarantees headerText exists.
                    if (retryFragment.centerContent != null && retryFragment.isAdded()) {
                        retryFragment.centerContent.headerText.setTextColor((Integer) a.getAnimatedValue());
                    }
                    }
                });
                colorAnimator.start();

                colorFrom = retryFragment.centerContent.messageText.getCurrentTextColor();
                colorTo = ColorUtil.getMessageColor(retryFragment.getActivity());
                colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                colorAnimator.setDuration(1000);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator a) {
                    if (retryFragment.centerContent != null && retryFragment.isAdded()) {
                        retryFragment.centerContent.messageText.setTextColor((Integer) a.getAnimatedValue());
                    }
                    }
                });
                colorAnimator.start();
            }
        }

    }
    @Override
    public final void onAnimationUpdate(ValueAnimator a) {
        // Listener for the title animator, which is registered with this instance.
        if (retryFragment.retryViews != null && retryFragment.isAdded()) {
            retryFragment.retryViews.titleText.setTextColor((Integer) a.getAnimatedValue());
        }
    }
}
