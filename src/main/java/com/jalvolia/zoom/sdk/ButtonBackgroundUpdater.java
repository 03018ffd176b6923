/*
 * Redraws the owner's action button border on each frame of a color animation, using the animated
 * value as the border color. The button must be non-null and its fragment still added, because
 * frames can keep arriving after the fragment is detached.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class ButtonBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {
        private ThemeColorAnimator themeColorAnimator;

        ButtonBackgroundUpdater(ThemeColorAnimator themeColorAnimator) {
            this.themeColorAnimator = themeColorAnimator;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (themeColorAnimator.owner.actionButton != null && themeColorAnimator.owner.isAdded()) {
                // The border width is rounded after scaling: a scaled 6 times a sizeRatio of 0.75
                // gives 4.5, which rounds to 5. The corner radius is passed unrounded.
                ColorUtil.applyBorder(themeColorAnimator.owner.getActivity(), themeColorAnimator.owner.actionButton, themeColorAnimator.owner.buttonBackground, (Integer)valueAnimator.getAnimatedValue(), Math.round(BitmapUtil.scaleDp(ColorUtil.getBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio), BitmapUtil.scaleDp(ColorUtil.getCornerRadius()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
                // Setting the changed drawable again and posting an invalidate is what makes the
                // new border appear; postInvalidate also works when called off the UI thread.
                themeColorAnimator.owner.actionButton.setBackground(themeColorAnimator.owner.buttonBackground);
                themeColorAnimator.owner.actionButton.postInvalidate();
            }
        }
    }
