/*
 * Runs the given Runnable when an animation ends. Android also calls onAnimationEnd after a
 * cancel, so the Runnable runs in that case too.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RunnableAnimatorListener extends AnimatorListenerAdapter {
	private Runnable endAction;
	RunnableAnimatorListener(Runnable runnable) {
		endAction = runnable;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		endAction.run();
	}
}
