/*
 * Draws an opaque backdrop with a transparent rounded window cut into it, outlines the window with
 * a stroke, and adds a horizontal line inside the window for passports. The constructor posts a
 * runnable that sizes the corner radius and stroke from customization and screen width and builds
 * both paints. Until that runnable runs the paints are null, and onDraw draws only the backdrop.
 * updateFrame computes the window rectangle on every layout, or on demand through getFrameRect,
 * and the window is drawn only after setIDType has been called. StrokeColorTask and
 * DelayedHandlerTask change strokePaint's alpha from outside this class.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class CaptureFrameView extends View {
    private int strokeWidth;
    private Paint clearPaint;
    private int cornerRadius;
    private float lineY;
    Paint strokePaint;
    private RectF frameRect;
    /**
     * Stays false until setIDType is called, and while it is false the window and its outline are
     * hidden.
     */
    private boolean showFrame = false;
    /**
     * The first updateFrame call sets this, so getFrameRect computes the rectangle on its own at
     * most once; layouts recompute it regardless.
     */
    private boolean laidOut = false;
    private ZoomIDType idType = ZoomIDType.ID_CARD;
    Context context;

    public CaptureFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        post(new Runnable() {
            @Override
            public void run() {
                // A value of -1 means the radius is not customized and falls back to 12.
                float captureFrameCornerRadius = ZoomSDK.currentCustomization.captureFrameCustomization.captureFrameCornerRadius == -1 ? 12 : ZoomSDK.currentCustomization.captureFrameCustomization.captureFrameCornerRadius;

                // Scale relative to a 340dp wide, 16:9 reference screen
                float screenScale = ClientConfig.getScreenAspectRatio() / 1.7777778f;
                // Radius = round(scaleDp(round(radius × widthPixels / scaleDp(340) × screenScale))
                // × sizeRatio). The width factor is 1 when the screen is as wide as scaleDp(340),
                // and screenScale is 1 at an aspect ratio of 16:9.
                cornerRadius = Math.round(BitmapUtil.scaleDp(Math.round(captureFrameCornerRadius
                        * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtil.scaleDp(340) * screenScale)))
                        * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);

                int captureFrameStrokeWidth = ZoomSDK.currentCustomization.captureFrameCustomization.captureFrameStrokeWidth == -1 ? 2 : ZoomSDK.currentCustomization.captureFrameCustomization.captureFrameStrokeWidth;
                // A configured width of 0 keeps the stroke at 0; any other width is held to at
                // least 1 before scaleDp is applied.
                int minStrokeWidth = captureFrameStrokeWidth == 0 ? 0 : 1;
                screenScale = ClientConfig.getScreenAspectRatio() / 1.7777778f;
                strokeWidth = Math.round(BitmapUtil.scaleDp(Math.max((minStrokeWidth),
                        Math.round(captureFrameStrokeWidth * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtil.scaleDp(340) * screenScale))))
                        * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);

                setLayerType(1, null);

                clearPaint = new Paint(1);
                clearPaint.setStyle(Paint.Style.FILL);
                clearPaint.setAlpha( 0);
                // The CLEAR mode zeroes every pixel under the shape whatever the paint's colour,
                // so drawing the frame with this paint makes it fully transparent.
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                // Layer type 2 is a hardware layer and replaces the software type (1) set above.
                // Drawing into the view's own layer keeps the CLEAR cut-out within this view.
                setLayerType(2, null);

                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(Math.round(strokeWidth));

                strokePaint.setColor(ColorUtil.getFrameStrokeColor(context));
            }
        });
    }

    protected void onDraw(Canvas canvas) {
        // The backdrop colour's own alpha is discarded and forced to 255, so the area outside the
        // window is always fully opaque.
        int bg = ColorUtil.getFrameBackgroundColor(this.context);
        canvas.drawColor(Color.argb( 255, Color.red(bg), Color.green(bg), Color.blue(bg)));

        if (this.showFrame && this.frameRect != null) {
            if (this.clearPaint != null && this.strokePaint != null) {
                // The window is cut first and the stroke drawn second, so the outline sits on top
                // of the transparent area.
                canvas.drawRoundRect(this.frameRect, (float)this.cornerRadius, (float)this.cornerRadius, this.clearPaint);
                canvas.drawRoundRect(this.frameRect, (float)this.cornerRadius, (float)this.cornerRadius, this.strokePaint);
                // Only passports get the extra line, which is drawn at lineY across the full frame
                // width.
                if (this.idType == ZoomIDType.PASSPORT) {
                    canvas.drawLine(this.frameRect.left, this.lineY, this.frameRect.left + this.frameRect.width(), this.lineY, this.strokePaint);
                }

            }
        }
    }

    public void setIDType(ZoomIDType type) {
        this.idType = type;
        this.showFrame = true;
        this.postInvalidate();
    }

    /**
     * Before the first layout this builds the rectangle from the current size, which is zero until
     * the view is measured; onLayout then replaces it.
     */
    public final RectF getFrameRect() {
        if (this.frameRect == null) {
            this.updateFrame(false);
        }

        return this.frameRect;
    }

    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
        this.updateFrame(true);
    }

    /**
     * With var1 false, the rectangle is built only if no earlier call has built it. With true, it
     * is always rebuilt from the current width and height.
     */
    private void updateFrame(boolean var1) {
        if (this.laidOut && !var1) {
            return;
        } else {
            this.laidOut = true;
            int w = this.getWidth();
            int h = this.getHeight();
            float sidePadding;

            int maxMarginY = 20;
            float screenScale = ClientConfig.getScreenAspectRatio() / 1.7777778f;
            // Side padding is 20 scaled the same way as the corner radius: scaleDp(20) × width
            // factor × screenScale × sizeRatio, rounded.
            sidePadding = Math.round(BitmapUtil.scaleDp(maxMarginY) * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtil.scaleDp(340) * screenScale) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);

            // The window spans the view width minus the padding on each side. Its height is 0.632
            // of that span, and it is centred vertically.
            float maxHeight = (float)w - 2.0F * sidePadding;
            float aspectRatio = 0.632F;
            float targetHeight = aspectRatio * maxHeight;
            float contentY = ((float)h - targetHeight) / 2.0F;
            this.frameRect = new RectF();
            // Example: with w 1000, h 2000 and padding 50, the span is 900, the height 568.8 and
            // contentY 715.6, so the rectangle runs from (50, 715.6) to (950, 1284.4).
            this.frameRect.set(sidePadding, contentY, (float)w - sidePadding, (float)h - contentY);
            // The passport line sits 83.33% of the window height below the window's top. In the
            // example above, round(568.8 × 0.8333) = 474, so lineY = 1189.6.
            this.lineY = this.frameRect.top + (float)Math.round(this.frameRect.height() * 0.8333F);
        }
    }
}
