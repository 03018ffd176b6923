package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class ButtonTintUpdater implements ValueAnimator.AnimatorUpdateListener {
        private ThemeColorAnimator themeColorAnimator;
        ButtonTintUpdater(ThemeColorAnimator themeColorAnimator) {
            this.themeColorAnimator = themeColorAnimator;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (themeColorAnimator.owner.button != null && themeColorAnimator.owner.isAdded()) {
                ColorUtil.applyBackgroundColor(themeColorAnimator.owner.getActivity(), themeColorAnimator.owner.button, themeColorAnimator.owner.buttonBackground, (Integer)valueAnimator.getAnimatedValue());
            }
        }
    }
