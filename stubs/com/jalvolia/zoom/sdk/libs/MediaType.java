// Stand-in for the SDK's bundled copy of OkHttp's MediaType: hands on to the real okhttp3.MediaType.
package com.jalvolia.zoom.sdk.libs;

import java.nio.charset.Charset;

public final class MediaType {
    final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** The parsed type, or null when the string is not a media type. */
    public static MediaType parse(String string) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }

    public Charset charset(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
