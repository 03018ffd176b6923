/*
 * Paints a backdrop drawable, or a flat opaque colour when there is none, and once started draws
 * three ovals on top of it, shifted by a translation matrix. startSlideIn pushes the ovals one
 * scaled screen width to the right and posts SlideAnimator, which eases the translation back to
 * zero over 800 ms; markReady shows the ovals in place instead. The fill paint is built in a
 * posted runnable. onLayout creates the drawable and keeps its bounds matched to the view.
 * ColorTransitionTask, FadeInTask, FadeOutTask and AlphaFadeTask work directly on fillPaint,
 * strokePaint and drawable.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;

class SlideBackdropView extends BaseView {
    public Paint fillPaint;
    Context context;
    Drawable drawable;
    /**
     * The last per-frame step that SlideAnimator applied to the matrix.
     */
    private float currentOffset = 0;
    private boolean started = false;
    /**
     * The horizontal distance, in pixels, between where the ovals start and where they come to
     * rest.
     */
    private float startOffset = 0;
    private Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues; index 2 holds the x translation.
     */
    private float[] matrixValues = new float[9];
    /**
     * -1 means no layout has happened yet, so the first layout skips updateOvals.
     */
    private int lastWidth = -1;

    public SlideBackdropView(Context var1, AttributeSet var2) {
        super(var1, var2);
        this.context = var1;
        this.post(new Runnable() {
            public final void run() {
                setLayerType(2, null);

                fillPaint = new Paint(1);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(ColorUtil.getOvalFillColor(context));
            }
        });
    }

    protected void onDraw(Canvas var1) {
        if (this.drawable != null) {
            this.drawable.draw(var1);
            // The ovals appear only after startSlideIn or markReady, and only once every rect and
            // paint exists; the rects and the other two paints are inherited.
            if (this.started  && this.backgroundOvalRect != null && this.strokeOvalRect != null && this.fillOvalRect != null && this.fillPaint != null && this.backgroundOvalPaint != null && this.strokePaint != null) {
                // The matrix is concatenated after the drawable is drawn, so it moves only the
                // ovals and not the backdrop.
                var1.concat(this.matrix);
                var1.drawOval(this.backgroundOvalRect, this.backgroundOvalPaint);
                var1.drawOval(this.fillOvalRect, this.fillPaint);
                var1.drawOval(this.strokeOvalRect, this.strokePaint);
            }
        } else {
            // The colour's alpha is replaced with 255 so the flat backdrop is always opaque.
            int bg = ColorUtil.getBackdropColor(context);
            var1.drawColor(Color.argb(255, Color.red(bg), Color.green(bg), Color.blue(bg)));
        }
    }

    public final void startSlideIn() {
        this.started = true;
        DisplayMetrics var1 = this.getResources().getDisplayMetrics();
        // Example: a display 1080 pixels wide with sizeRatio 1 starts the ovals 1080 pixels to the
        // right.
        this.startOffset = (float)var1.widthPixels * ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
        this.matrix.setTranslate(this.startOffset, 0.0F);
        this.post(new SlideBackdropView.SlideAnimator(this));
    }

    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);

        int width = getWidth();
        // The work runs only when the width changes, so a change in height alone leaves the
        // drawable bounds as they were.
        if (width != lastWidth) {
            if (drawable == null) {
                drawable = ColorUtil.getBackdropDrawable(context);
                drawable.setAlpha( 255);
            }

            drawable.setBounds(0,0,getWidth(), getHeight());

            if (this.lastWidth != -1) {
                updateOvals(true);
            }

            lastWidth = width;
        }
    }

    public final void markReady() {
        this.started = true;
        this.postInvalidate();
    }

    /**
     * Eases the ovals from startOffset back to zero over 800 ms, and the DecelerateInterpolator
     * makes the move start fast and slow down.
     */
    private static final class SlideAnimator implements AnimatorUpdateListener, Runnable {
        private SlideBackdropView owner;

        SlideAnimator(SlideBackdropView var1) {
            this.owner = var1;
        }

        public final void run() {
            ValueAnimator var1 = ObjectAnimator.ofFloat(this.owner.startOffset, 0.0F);
            var1.setInterpolator(new DecelerateInterpolator());
            var1.setDuration(800L);
            var1.addUpdateListener(this);
            var1.start();
        }

        public final void onAnimationUpdate(ValueAnimator var1) {
            if (this.owner.matrix != null) {
                this.owner.matrix.getValues(this.owner.matrixValues);
                // Shift by the difference between the current translation and the animated target
                float var3 = this.owner.startOffset - this.owner.matrixValues[2];
                // var4 is how far the ovals should have moved by now. currentOffset = var3 - var4
                // is the step that brings the translation to startOffset - var4. Example: with
                // startOffset 1000, a current translation of 700 (var3 300) and fraction 0.5, var4
                // is 500 and the step is -200, leaving the translation at 500.
                float var4 = var1.getAnimatedFraction() * this.owner.startOffset;
                this.owner.currentOffset = -(var4 - var3);
                this.owner.matrix.postTranslate(this.owner.currentOffset, 0.0F);
                this.owner.postInvalidateOnAnimation();
            }
        }
    }
}
