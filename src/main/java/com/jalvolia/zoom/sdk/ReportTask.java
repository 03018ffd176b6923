/*
 * Adapts a Runnable to BackgroundTask: doInBackground returns the base compute result,
 * onPostExecute calls the base finish, and onRun executes the wrapped action.
 */
package com.jalvolia.zoom.sdk;

final class ReportTask extends BackgroundTask {
    private Runnable action;

    ReportTask(Runnable action) {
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
