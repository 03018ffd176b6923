/*
 * Starts the session fragment's pulse view animation when its hook runs.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class StartPulseRunnable extends FragmentRunnable {
   private SessionFragment sessionFragment;

   StartPulseRunnable(SessionFragment var1, Fragment var2) {
      super(var2);
      this.sessionFragment = var1;
   }

   public final void onFragmentAttached() {
      this.sessionFragment.pulseView.startPulse();
   }
}
