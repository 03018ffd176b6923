// Stand-in for the SDK's bundled, renamed copy of Gson (af = Gson): the same adapter as Gson under
// the obfuscated member names, handing on to the real com.google.gson.Gson.
package com.jalvolia.zoom.sdk.libs;

import java.lang.reflect.Type;

public final class af extends Gson {
    public af() {
    }

    af(com.google.gson.Gson gson) {
        super(gson);
    }

    /** fromJson(String, Class). */
    public Object Ι(String json, Class<?> type) {
        return fromJson(json, type);
    }

    /** getAdapter(TypeToken). */
    public av ɩ(cd token) {
        final com.google.gson.TypeAdapter adapter = gson.getAdapter(token.token);
        return new av() {
            @Override
            public void ı(cc writer, Object value) throws java.io.IOException {
                adapter.write(writer.writer, value);
            }

            @Override
            public Object Ι(cf reader) throws java.io.IOException {
                return adapter.read(reader.reader);
            }
        };
    }

    /** toJson(Object, Type, JsonWriter). */
    public void ǃ(Object src, Type type, cc writer) {
        gson.toJson(src, type, writer.writer);
    }
}
