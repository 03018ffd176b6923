// Stand-in for the SDK's bundled, renamed copy of OkHttp's CacheControl (dh, with its Builder Z):
// hands on to the real okhttp3.CacheControl.
package com.jalvolia.zoom.sdk.libs;

import okhttp3.CacheControl;

public final class dh {
    final CacheControl cacheControl;

    dh(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    public static final class Z {
        private final CacheControl.Builder builder = new CacheControl.Builder();

        /** build(). */
        public dh ι() {
            return new dh(builder.build());
        }
    }
}
