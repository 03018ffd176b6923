package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The retry screen's content: its texts and an oval image that cycles through the retry images.
 */
public final class RetryScreenViews extends Fragment {
    TextView titleText;
    TextView subtitleText;
    TextView actionText;
    TextView bodyText;
    TextView footerText;
    GradientDrawable ovalBorder;
    View ovalContainer;
    View backgroundView;
    ImageView ovalImage;
    ImageCycler controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        backgroundView = root;
        titleText = addText(root);
        subtitleText = addText(root);
        ovalBorder = new GradientDrawable();
        ovalBorder.setShape(GradientDrawable.OVAL);
        ovalBorder.setStroke(ColorUtil.getStrokeWidth(), ColorUtil.getBorderColor(getActivity()));
        FrameLayout oval = new FrameLayout(getActivity());
        oval.setBackground(ovalBorder);
        ovalContainer = oval;
        ovalImage = new ImageView(getActivity());
        oval.addView(ovalImage);
        int size = Math.round(BitmapUtil.scaleDp(120));
        root.addView(oval, new LinearLayout.LayoutParams(size, Math.round(size * 1.3f)));
        actionText = addText(root);
        bodyText = addText(root);
        footerText = addText(root);
        controller = new ImageCycler();
        return root;
    }

    private TextView addText(LinearLayout parent) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        parent.addView(text);
        return text;
    }

    /** Shows the retry images one after another, a second each, until stopped. */
    final class ImageCycler implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index;

        void start() {
            handler.removeCallbacks(this);
            handler.post(this);
        }

        void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            int[] images = ColorUtil.getPendingIds();
            if (images.length == 0 || ovalImage == null) {
                return;
            }
            ovalImage.setImageResource(images[index++ % images.length]);
            handler.postDelayed(this, 1000);
        }
    }
}
