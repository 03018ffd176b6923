// Stand-in for the SDK's bundled copy of OkHttp's Request and Request.Builder under their own names
// (dr is the same class renamed): hands on to the real okhttp3.Request.Builder.
package com.jalvolia.zoom.sdk.libs;

public final class Request extends dr {
    Request(okhttp3.Request request) {
        super(request);
    }

    public static final class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(HttpUrl url) {
            builder.url(url.url);
            return this;
        }

        /** header(String, String). */
        public Builder ɩ(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** post(RequestBody). */
        public Builder ı(RequestBody body) {
            builder.post(body.body);
            return this;
        }

        /** cacheControl(CacheControl). */
        public Builder ı(dh cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }

        /** build(), under its renamed form. */
        public dr ı() {
            return build();
        }
    }
}
