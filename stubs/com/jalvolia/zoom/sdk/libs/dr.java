// Stand-in for the SDK's bundled, renamed copy of OkHttp's Request (dr): holds a real okhttp3.Request.
package com.jalvolia.zoom.sdk.libs;

public class dr {
    final okhttp3.Request request;

    dr(okhttp3.Request request) {
        this.request = request;
    }
}
