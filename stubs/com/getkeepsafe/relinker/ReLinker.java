// Stand-in for ReLinker, the native-library loader. The one library the app loads through it,
// "bugsnag-ndk", is native code of the crash-report SDK, which a stand-in replaces on the JVM
// (see com/bugsnag/android/Bugsnag.java): there is nothing to load.
package com.getkeepsafe.relinker;

import android.content.Context;

public final class ReLinker {
    private ReLinker() {
    }

    public static void loadLibrary(Context context, String library) {
    }
}
