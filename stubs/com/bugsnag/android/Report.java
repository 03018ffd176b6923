// Stand-in for a Bugsnag report (see Bugsnag.java): the error being notified.
package com.bugsnag.android;

public final class Report {
    private final Error error;

    Report(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
