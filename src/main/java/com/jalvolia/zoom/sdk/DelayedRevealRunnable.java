/*
 * Fades in and positions a session's prompt; SessionRevealRunnable posts it 500 ms into the
 * reveal. Unless the reveal was aborted, it shows the prompt at zero alpha, hides the hint and
 * refreshes the ovals. It then animates the prompt to full opacity at a height picked from the
 * oval anchors.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class DelayedRevealRunnable extends FragmentRunnable {
   private SessionRevealRunnable parent;

   DelayedRevealRunnable(SessionRevealRunnable var1, Fragment var2) {
      super(var2);
      this.parent = var1;
   }

   public final void onFragmentAttached() {
      if (!this.parent.sessionFragment.revealAborted) {
         this.parent.sessionFragment.promptView.setAlpha(0.0F);
         this.parent.sessionFragment.promptView.setVisibility(0);
         this.parent.sessionFragment.hintView.setAlpha(0.0F);
         this.parent.sessionFragment.hintVisible = false;
         this.parent.sessionFragment.ovalView.updateOvals(false);
         // spacing << 1 is twice the spacing. centerY lies that far above the top anchor, and var5
         // is the top position that leaves the prompt's bottom that far above the bottom anchor.
         int centerY = this.parent.sessionFragment.ovalView.getTopAnchorY() - (this.parent.sessionFragment.spacing << 1);
         int var5 = this.parent.sessionFragment.ovalView.getBottomAnchorY() - this.parent.sessionFragment.promptView.getHeight() - (this.parent.sessionFragment.spacing << 1);
         // Place the prompt above the anchor when it does not fit below it
         if (var5 < centerY) {
            this.parent.sessionFragment.promptView.animate().alpha(1.0F).y((float)(centerY - this.parent.sessionFragment.promptView.getHeight())).setDuration(500L);
         } else if (ClientConfig.getScreenAspectRatio() < 1.4D) {
            this.parent.sessionFragment.promptView.animate().alpha(1.0F).y((float)centerY + (float)(this.parent.sessionFragment.promptView.getHeight() / 1.5)).setDuration(500L);
         } else {
            this.parent.sessionFragment.promptView.animate().alpha(1.0F).y((float)var5).setDuration(500L);
         }
      }

   }
}
