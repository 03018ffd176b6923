// Stand-in for New Relic's Android agent instrumentation (AsyncTaskInstrumentation), which its
// bytecode plugin left in the face-liveness SDK. The agent isn't served: this starts the task
// unmeasured, as AsyncTask itself does.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class AsyncTaskInstrumentation {
    private AsyncTaskInstrumentation() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnExecutor(AsyncTask<Params, Progress, Result> task, Executor executor, Params... params) {
        return task.executeOnExecutor(executor, params);
    }
}
