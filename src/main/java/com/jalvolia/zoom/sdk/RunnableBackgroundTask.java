/*
 * Runs a given Runnable as a BackgroundTask: onRun invokes the action, while doInBackground and
 * onPostExecute hand off to the base compute and finish.
 */
package com.jalvolia.zoom.sdk;

final class RunnableBackgroundTask extends BackgroundTask {
    private Runnable action;

    RunnableBackgroundTask(Runnable action) {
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
