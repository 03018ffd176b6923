/*
 * Applies each interpolated color from ThemeColorAnimator's background animation to the owner's
 * shared button background drawable. It skips a frame once the button is null or the fragment is
 * no longer added.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class ButtonTintUpdater implements ValueAnimator.AnimatorUpdateListener {
        private ThemeColorAnimator themeColorAnimator;
        ButtonTintUpdater(ThemeColorAnimator themeColorAnimator) {
            this.themeColorAnimator = themeColorAnimator;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (themeColorAnimator.owner.actionButton != null && themeColorAnimator.owner.isAdded()) {
                // Unlike ButtonBackgroundUpdater, this does not call setBackground or
                // postInvalidate itself.
                ColorUtil.applyBackgroundColor(themeColorAnimator.owner.getActivity(), themeColorAnimator.owner.actionButton, themeColorAnimator.owner.buttonBackground, (Integer)valueAnimator.getAnimatedValue());
            }
        }
    }
