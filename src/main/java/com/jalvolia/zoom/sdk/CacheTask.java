package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of the report cache tasks: runs runInBackground off the main thread.
 */
abstract class CacheTask extends AsyncTask<Void, Void, Void> {
    Context context;

    CacheTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        runInBackground();
        return null;
    }

    abstract void runInBackground();
}
