package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the SDK's background tasks. Each subclass overrides the work hook of its own name; all
 * of them run in the background, then onComplete runs on the main thread.
 */
abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
    Context context;

    BackgroundTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return compute();
    }

    @Override
    protected void onPostExecute(Object result) {
        finish();
    }

    final Object compute() {
        onRun();
        processImages();
        runInBackground();
        return null;
    }

    final void finish() {
        onComplete();
    }

    void onRun() {
    }

    void processImages() {
    }

    void runInBackground() {
    }

    protected void onComplete() {
    }

    /** Runs the action on the main thread. */
    static void foregroundThreadRunnableHelper(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
