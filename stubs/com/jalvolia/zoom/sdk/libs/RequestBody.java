// Stand-in for the SDK's bundled copy of OkHttp's RequestBody: hands on to the real okhttp3.RequestBody.
package com.jalvolia.zoom.sdk.libs;

public final class RequestBody {
    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.mediaType, content));
    }
}
