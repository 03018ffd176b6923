/*
 * Starts processing through the host activity's session manager, using the session activity's
 * parameters, and reports to the host when startSession returns false. Nothing happens when the
 * fragment has no host activity or the host has no manager.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.content.Context;

final class SessionStartRunnable extends FragmentRunnable {
   private Context context;
   private ZoomSessionActivity sessionActivity;
   private SessionFragment sessionFragment;

   SessionStartRunnable(SessionFragment var1, Fragment var2, Context var3, ZoomSessionActivity var4) {
      super(var2);
      this.sessionFragment = var1;
      this.context = var3;
      this.sessionActivity = var4;
   }

   public final void onFragmentAttached() {
      ProcessingSessionManager var2 = null;
      CameraHost var1 = (CameraHost)this.sessionFragment.getActivity();
      if (var1 != null) {
         var2 = ((CameraHost)var1).sessionManager;
      }

      if (var2 != null && !var2.startSession(this.context, this.sessionActivity.sessionParameters)) {
         // getActivity can return null once the fragment is detached, so the activity is fetched
         // and checked again before the failure is reported.
         var1 = (CameraHost)this.sessionFragment.getActivity();
         if (var1 != null) {
            ((CameraHost)var1).handleStartFailure();
         }
      }

   }
}
