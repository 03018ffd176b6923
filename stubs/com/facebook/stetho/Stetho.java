// Stand-in for Stetho, the debug bridge that shows a device's app state in a desktop browser
// through adb. It isn't served and there is no device or adb here: starting it does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
