// Stand-in for the Bugsnag crash-report SDK, whose report server can't be had here. It lets the
// app's error logger run: a notify call hands the callback a report to fill, and the report then
// goes nowhere.
package com.bugsnag.android;

import android.content.Context;

public final class Bugsnag {
    private Bugsnag() {
    }

    public static void init(Context context) {
    }

    public static void notify(Throwable exception) {
    }

    public static void notify(Throwable exception, Callback callback) {
        callback.beforeNotify(new Report(new Error(exception)));
    }
}
