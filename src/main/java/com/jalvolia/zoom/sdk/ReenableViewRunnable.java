/*
 * Sets the held view enabled when run, so enabling can be posted for later.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

class ReenableViewRunnable implements Runnable {
    ReenableViewRunnable(View view) {
        this.view = view;
    }

    public void run() {
        this.view.setEnabled(true);
    }

    private View view;
}
