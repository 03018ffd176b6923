package com.jalvolia.zoom.sdk;

/**
 * Low priority thread that runs the given task
 */
final class ReportThread extends Thread {
    private Runnable task;

    ReportThread(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        setPriority(1);
        android.os.Process.setThreadPriority(19);
        this.task.run();
    }
}
