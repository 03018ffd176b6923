package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The feedback text of the session screen, one centred line.
 */
class Code extends TextView {
    Code(Context context) {
        this(context, null);
    }

    Code(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
    }
}
