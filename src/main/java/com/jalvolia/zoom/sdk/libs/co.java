package com.jalvolia.zoom.sdk.libs;

/**
 * Adapter look-ups for the SDK's generated type adapters, for a field of the given declared type.
 */
public final class co {
    private co() {
    }

    public static av ι(af gson, Class<?> type, Object value) {
        return gson.ɩ(cd.ı(type));
    }

    public static av ɩ(af gson, cd<?> type, Object value) {
        return gson.ɩ(type);
    }
}
