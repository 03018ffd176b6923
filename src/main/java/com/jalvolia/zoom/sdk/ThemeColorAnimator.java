/*
 * Fades the owner's action button from the current customization's guidance button colors to the
 * alternate customization's colors, or to the same colors when there is no alternate. On attach it
 * starts three one-second ARGB animations: this class handles the text color, ButtonTintUpdater
 * the background and ButtonBackgroundUpdater the border. Both updaters reach the owner through
 * this instance.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;

final class ThemeColorAnimator extends FragmentRunnable implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Read by ButtonTintUpdater and ButtonBackgroundUpdater as well as by this class, so it must
	 * stay accessible within the package.
	 */
	final ZoomBaseFragment owner;
	ThemeColorAnimator(ZoomBaseFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onFragmentAttached() {
		// Without a button, no animation starts and later updates have nothing to change.
		if (owner.actionButton != null) {
			Integer startColor = ColorUtil.resolveColor(owner.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.buttonTextNormalColor);
			// With no alternate customization, the start and end colors match, so the animation
			// runs but the color stays the same.
			Integer endColor = ColorUtil.resolveColor(owner.getActivity(), (ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextNormalColor);
			ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
			colorAnimation.setDuration(1000);
			colorAnimation.addUpdateListener(this);
			// The three animators share the 1000 ms duration and start one after another, so text,
			// background and border change nearly in step.
			colorAnimation.start();
			
			Integer startButtonBackgroundColor = ColorUtil.resolveColor(owner.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.buttonBackgroundNormalColor);
			Integer endButtonBackgroundColor = ColorUtil.resolveColor(owner.getActivity(), (ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBackgroundNormalColor);
			ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), startButtonBackgroundColor, endButtonBackgroundColor);
			colorAnimation2.setDuration(1000);
			colorAnimation2.addUpdateListener(new ButtonTintUpdater(this));
			colorAnimation2.start();
			
			Integer startButtonBorderColor = ColorUtil.resolveColor(owner.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.buttonBorderColor);
			Integer endButtonBorderColor = ColorUtil.resolveColor(owner.getActivity(), (ZoomSDK.hasAlternateCustomization() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBorderColor);
			ValueAnimator colorAnimation4 = ValueAnimator.ofObject(new ArgbEvaluator(), startButtonBorderColor, endButtonBorderColor);
			colorAnimation4.setDuration(1000);
			colorAnimation4.addUpdateListener(new ButtonBackgroundUpdater(this));
			colorAnimation4.start();
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// Frames can arrive after the fragment is detached, so each one checks the button and
		// isAdded before touching the view.
		if (owner.actionButton != null && owner.isAdded()) {
			owner.actionButton.setTextColor((Integer)valueAnimator.getAnimatedValue());
		}
	}

}
