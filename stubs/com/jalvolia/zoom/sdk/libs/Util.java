// Stand-in for the SDK's bundled copy of OkHttp's internal Util: only its UTF-8 charset is used.
package com.jalvolia.zoom.sdk.libs;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Util() {
    }
}
