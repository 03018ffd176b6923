package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class ButtonBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {
        private ThemeColorAnimator themeColorAnimator;

        ButtonBackgroundUpdater(ThemeColorAnimator themeColorAnimator) {
            this.themeColorAnimator = themeColorAnimator;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (themeColorAnimator.owner.button != null && themeColorAnimator.owner.isAdded()) {
                ColorUtil.applyBorder(themeColorAnimator.owner.getActivity(), themeColorAnimator.owner.button, themeColorAnimator.owner.buttonBackground, (Integer)valueAnimator.getAnimatedValue(), Math.round(RandomIds.dpToPx(ColorUtil.getBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio), RandomIds.dpToPx(ColorUtil.getCornerRadius()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
                themeColorAnimator.owner.button.setBackground(themeColorAnimator.owner.buttonBackground);
                themeColorAnimator.owner.button.postInvalidate();
            }
        }
    }
