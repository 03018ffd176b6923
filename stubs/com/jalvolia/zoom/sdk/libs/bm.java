// Stand-in for the SDK's bundled, renamed copy of Gson's internal Primitives (bm): ι is wrap.
package com.jalvolia.zoom.sdk.libs;

public final class bm {
    private bm() {
    }

    public static <T> Class<T> ι(Class<T> type) {
        return Primitives.wrap(type);
    }
}
