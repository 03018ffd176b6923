/*
 * Passes client details to the native code: when run, it stores the SDK version, host package
 * name, app token and device model under fixed keys through SessionState.r.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.Build;

final class ClientInfoRunnable implements Runnable {
    private Context context;

    ClientInfoRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        SessionState.r("fnkey_ZOOMSDK_VERSION", ZoomSDK.version());
        SessionState.r("fnkey_ZOOMSDK_CLIENT_PACKAGE", this.context.getPackageName());
        SessionState.r("fnkey_ZOOMSDK_CLIENT_APPTOKEN", ClientConfig.appToken);
        SessionState.r("fnkey_ZOOMSDK_DEVICEMODEL", Build.MODEL);
    }
}
