// Stand-in for the SDK's bundled, renamed copy of Gson's TypeToken (cd): holds a real
// com.google.gson.reflect.TypeToken. A subclass names its type as the type argument, as with Gson.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;

public class cd<T> {
    final TypeToken<?> token;

    protected cd() {
        token = TypeToken.get(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    private cd(TypeToken<?> token) {
        this.token = token;
    }

    /** TypeToken.get(Class). */
    public static <T> cd<T> ı(Class<T> type) {
        return new cd<>(TypeToken.get(type));
    }
}
