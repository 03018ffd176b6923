// Stand-in for RootBeer, the rooted-device check. The real library also probes the PATH and runs
// "which su", which on the JVM inspect the host machine instead of the device; this checks only
// the device: a build signed with test keys, or an su binary in the device's system folders.
package com.scottyab.rootbeer;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class RootBeer {
    private static final String[] SU_FOLDERS = {
        "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/su/bin/"
    };

    public RootBeer(Context context) {
    }

    public boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String folder : SU_FOLDERS) {
            if (new File(folder, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
