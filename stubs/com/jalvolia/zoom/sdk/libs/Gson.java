// Stand-in for the SDK's bundled, renamed copy of Gson (its Gson class): a thin adapter that hands
// on to the real com.google.gson.Gson.
package com.jalvolia.zoom.sdk.libs;

import java.lang.reflect.Type;

public class Gson {
    final com.google.gson.Gson gson;

    public Gson() {
        this(new com.google.gson.Gson());
    }

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    /** Element wrappers are written as the JSON tree they hold. */
    public String toJson(Object src, Type type) {
        if (src instanceof aj) {
            return toJson((aj) src);
        }
        return gson.toJson(src, type);
    }

    public String toJson(aj element) {
        return gson.toJson(element.element);
    }

    public Object fromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }
}
