// Stand-in for the SDK's bundled, renamed copy of Gson's JsonNull (am): its singleton is JsonNull's.
package com.jalvolia.zoom.sdk.libs;

public final class am {
    /** JsonNull.INSTANCE. */
    public static final aj ι = JsonNull.INSTANCE;

    private am() {
    }
}
