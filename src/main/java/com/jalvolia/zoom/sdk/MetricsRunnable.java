/*
 * Holds a metrics object, and when its hook runs it reports the session as complete, with success
 * flag true, to the camera host taken from its parent runnable.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class MetricsRunnable extends FragmentRunnable {
   private MetricsFragmentRunnable parent;
   private ZoomFaceBiometricMetrics metrics;

   MetricsRunnable(MetricsFragmentRunnable var1, Fragment var2, ZoomFaceBiometricMetrics var3) {
      super(var2);
      this.parent = var1;
      this.metrics = var3;
   }

   public final void onFragmentAttached() {
      this.parent.cameraHost.completeSession(true, this.metrics);
   }
}
