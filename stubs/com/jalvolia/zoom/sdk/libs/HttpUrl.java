// Stand-in for the SDK's bundled copy of OkHttp's HttpUrl: hands on to the real okhttp3.HttpUrl.
package com.jalvolia.zoom.sdk.libs;

public final class HttpUrl {
    final okhttp3.HttpUrl url;

    private HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** The parsed URL, or null when the string is not an http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }
}
