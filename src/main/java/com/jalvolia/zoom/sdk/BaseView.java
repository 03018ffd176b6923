package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The face oval: a shaded backdrop oval, a filled oval and its stroke, sized to the view. The
 * backdrop view draws them over its background; as a plain view it draws them alone.
 */
class BaseView extends View {
    /** Width of the oval relative to the view's width. */
    private static final float OVAL_WIDTH_RATIO = 0.65f;
    /** Height of the oval relative to its width. */
    private static final float OVAL_HEIGHT_RATIO = 1.3f;

    RectF backgroundOvalRect;
    RectF strokeOvalRect;
    RectF fillOvalRect;
    Paint backgroundOvalPaint;
    Paint strokePaint;

    BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateOvals(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fillOvalRect != null) {
            canvas.drawOval(strokeOvalRect, strokePaint);
        }
    }

    /** Lays the ovals out for the current size; with force, the paints are made anew too. */
    final void updateOvals(boolean force) {
        if (getWidth() == 0 || getHeight() == 0 || (fillOvalRect != null && !force)) {
            return;
        }
        float width = getWidth() * OVAL_WIDTH_RATIO;
        float height = width * OVAL_HEIGHT_RATIO;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        int strokeWidth = Math.round(BitmapUtil.scaleDp(ColorUtil.getStrokeWidth()));
        fillOvalRect = new RectF(left, top, left + width, top + height);
        strokeOvalRect = new RectF(fillOvalRect);
        strokeOvalRect.inset(strokeWidth / 2f, strokeWidth / 2f);
        backgroundOvalRect = new RectF(fillOvalRect);
        backgroundOvalRect.inset(-strokeWidth, -strokeWidth);
        backgroundOvalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundOvalPaint.setStyle(Paint.Style.FILL);
        backgroundOvalPaint.setColor(ColorUtil.getBackdropColor(getContext()));
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ColorUtil.getOvalStrokeColor(getContext()));
        postInvalidate();
    }

    final RectF getOvalBounds() {
        updateOvals(false);
        return fillOvalRect;
    }

    final int getTopAnchorY() {
        return Math.round(getOvalBounds().top);
    }

    final int getBottomAnchorY() {
        return Math.round(getOvalBounds().bottom);
    }

    /** Moves the drawing sideways by the offset, over the given milliseconds. */
    final void updateSlideOffset(float offset, int duration) {
        animate().translationX(offset).setDuration(duration).start();
    }

    /** Brings the ready screen's oval to its customized fill and stroke. */
    final void startReadyAnimation() {
        post(new FadeInTask((SlideBackdropView) this));
    }

    /** Fades the backdrop in to the customized background's opacity. */
    final void startIntroAnimation() {
        post(new AlphaFadeTask((SlideBackdropView) this, ColorUtil.getDimmingAlpha(getContext()), 1000));
    }
}
