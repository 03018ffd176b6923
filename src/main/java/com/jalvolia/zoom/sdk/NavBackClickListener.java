/*
 * Handles a tap by first navigating back when the fragment has cancel reporting enabled, then in
 * every case finishing the camera host's session with false.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class NavBackClickListener implements View.OnClickListener {
   private SessionFragment fragment;
   private CameraHost cameraHost;

   NavBackClickListener(SessionFragment var1, CameraHost var2) {
      this.fragment = var1;
      this.cameraHost = var2;
   }

   public final void onClick(View var1) {
      if (this.fragment.cancelReportEnabled) {
         NavUtils.navigate(this.cameraHost, NavTarget.BACK);
      }

      this.cameraHost.finishSession(false);
   }
}
