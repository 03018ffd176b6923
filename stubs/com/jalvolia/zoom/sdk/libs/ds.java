// Stand-in for the SDK's bundled, renamed copy of OkHttp's ResponseBody (ds): hands on to a real
// okhttp3.ResponseBody.
package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ds {
    private final ResponseBody body;

    ds(ResponseBody body) {
        this.body = body;
    }

    /** string(). */
    public String ı() throws IOException {
        return body.string();
    }
}
