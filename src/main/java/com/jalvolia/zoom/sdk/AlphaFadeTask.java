/*
 * Fades the owning SlideBackdropView's drawable from fully opaque to a chosen alpha. run() starts
 * a ValueAnimator from 255 to targetAlpha over duration milliseconds, and on each frame
 * onAnimationUpdate writes the value to the drawable and schedules a redraw.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class AlphaFadeTask implements AnimatorUpdateListener, Runnable {
   private SlideBackdropView owner;
   private int targetAlpha;
   private int duration;

   AlphaFadeTask(SlideBackdropView var1, int var2, int var3) {
      this.owner = var1;
      this.targetAlpha = var2;
      this.duration = var3;
   }

   public final void run() {
      ValueAnimator var1 = ValueAnimator.ofInt(255, this.targetAlpha);
      var1.setDuration((long)this.duration);
      var1.addUpdateListener(this);
      var1.start();
   }

   public final void onAnimationUpdate(ValueAnimator var1) {
      // The owner's onLayout creates the drawable, so frames that arrive before the first layout
      // are dropped.
      if (this.owner.drawable == null) {
         return;
      }

      this.owner.drawable.setAlpha(((Integer)var1.getAnimatedValue()).intValue());
      this.owner.postInvalidateOnAnimation();
   }
}
