// Stand-in for the SDK's bundled, renamed copy of OkHttp's Response (dt): hands on to a real
// okhttp3.Response.
package com.jalvolia.zoom.sdk.libs;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class dt {
    private final Response response;

    dt(Response response) {
        this.response = response;
    }

    /** isSuccessful(). */
    public boolean ǃ() {
        return response.isSuccessful();
    }

    /** code(). */
    public int ı() {
        return response.code();
    }

    /** body(), or null when there is none. */
    public ds Ɩ() {
        ResponseBody body = response.body();
        return body == null ? null : new ds(body);
    }
}
