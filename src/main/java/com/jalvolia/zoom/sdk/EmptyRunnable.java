/*
 * Does nothing when invoked; SessionRevealRunnable posts one 1400 ms after its reveal starts.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class EmptyRunnable extends FragmentRunnable {
   EmptyRunnable(Fragment var1) {
      super(var1);
   }

   public final void onFragmentAttached() {
   }
}
