// Stand-in for Bugsnag's report callback (see Bugsnag.java): lets the app add detail to a report
// before it is sent.
package com.bugsnag.android;

public interface Callback {
    void beforeNotify(Report report);
}
