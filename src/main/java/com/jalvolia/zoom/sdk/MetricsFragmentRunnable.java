/*
 * Creates a fresh ZoomFaceBiometricMetrics and posts a MetricsRunnable onto the session's root
 * layout. That runnable then completes the session on the camera host with these metrics.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class MetricsFragmentRunnable extends FragmentRunnable {
   private SessionFragment.SessionCallback holder;
   final CameraHost cameraHost;

   MetricsFragmentRunnable(SessionFragment.SessionCallback var1, Fragment var2, CameraHost var3) {
      super(var2);
      this.holder = var1;
      this.cameraHost = var3;
   }

   public final void onFragmentAttached() {
      ZoomFaceBiometricMetrics var1;

      var1 = new ZoomFaceBiometricMetrics();
      this.holder.sessionFragment.rootLayout.post(new MetricsRunnable(this, this.holder.sessionFragment, var1));
   }
}
