/*
 * Runs the reveal sequence of a session screen. It shows and fades in the oval, starts the pulse
 * after 50 ms, fades out the loading view and, when the cancel button is placed at the top, fades
 * the button in. When the fragment has a host activity, it also fades out the intro view and
 * schedules DelayedRevealRunnable at 500 ms and EmptyRunnable at 1400 ms.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class SessionRevealRunnable extends FragmentRunnable {
   final SessionFragment sessionFragment;

   SessionRevealRunnable(SessionFragment var1, Fragment var2) {
      super(var2);
      this.sessionFragment = var1;
   }

   public final void onFragmentAttached() {
      this.sessionFragment.ovalView.setVisibility(0);
      this.sessionFragment.pulseView.postDelayed(new PulseViewRunnable(this.sessionFragment.pulseView), 50L);
      this.sessionFragment.ovalView.animate().alpha(1.0F).setDuration(200L).start();
      this.sessionFragment.loadingView.animate().alpha(0.0F).setDuration(300L).start();
      // Only the two top positions show the button here; other locations leave it untouched.
      if (ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_LEFT || ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT) {
         this.sessionFragment.cancelButton.setVisibility(0);
         this.sessionFragment.cancelButton.animate().alpha(1.0F).setDuration(750L).setStartDelay(50L);
      }

      CameraHost var1 = (CameraHost)this.sessionFragment.getActivity();
      // Without a host activity the sequence stops here, so the prompt is never revealed.
      if (var1 == null) {
         return;
      }
      ((CameraHost)var1).introView.animate().alpha(0.0F).setDuration(750L).setStartDelay(0L);
      this.sessionFragment.rootLayout.postDelayed(new DelayedRevealRunnable(this, this.sessionFragment), 500L);
      this.sessionFragment.rootLayout.postDelayed(new EmptyRunnable(this.sessionFragment), 1400L);
   }
}
