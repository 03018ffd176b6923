package com.jalvolia.zoom.sdk;

/**
 * Background task that runs the given action; the work and completion go through the base class.
 */
final class BackgroundTask$1 extends BackgroundTask {
    private Runnable action;

    BackgroundTask$1(Runnable action) {
        super(null);
        this.action = action;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return super.compute();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.finish();
    }

    @Override
    final void onRun() {
        this.action.run();
    }
}
