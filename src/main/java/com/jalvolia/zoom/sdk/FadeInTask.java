/*
 * Animates a SlideBackdropView's fill and stroke alpha from fully opaque to the alpha of the
 * configured ready-screen oval fill colour and oval stroke colour. run() builds both 1000 ms
 * animators and starts them together. This class's onAnimationUpdate drives the fill and an
 * anonymous listener drives the stroke, and each one redraws the view on every frame.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class FadeInTask implements AnimatorUpdateListener, Runnable {
   private int duration= 1000;
   final SlideBackdropView owner;

   FadeInTask(SlideBackdropView var1) {
      this.owner = var1;
   }

   public final void run() {
      // Only the alpha is animated and the paint's RGB is left as it is, so a configured colour
      // that is fully opaque gives a constant 255.
      ValueAnimator var1 = ValueAnimator.ofInt(255, ColorUtil.getColorAlpha(this.owner.context, ZoomSDK.currentCustomization.readyScreenCustomization.readyScreenOvalFillColor));
      var1.setDuration((long)this.duration);
      var1.addUpdateListener(this);
      ValueAnimator var2 = ValueAnimator.ofInt(255, ColorUtil.getColorAlpha(this.owner.context, ZoomSDK.currentCustomization.ovalCustomization.strokeColor));
      var2.setDuration((long)this.duration);
      var2.addUpdateListener(new AnimatorUpdateListener() {
         public final void onAnimationUpdate(ValueAnimator var1) {
            if (owner.strokePaint == null) {
               return;
            }
            owner.strokePaint.setAlpha(((Integer)var1.getAnimatedValue()).intValue());
            owner.postInvalidateOnAnimation();
         }
      });
      var1.start();
      var2.start();
   }

   public final void onAnimationUpdate(ValueAnimator var1) {
      if (this.owner.fillPaint == null) {
         return;
      }
      this.owner.fillPaint.setAlpha(((Integer)var1.getAnimatedValue()).intValue());
      this.owner.postInvalidateOnAnimation();
   }
}
