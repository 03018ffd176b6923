// Stand-in for the SDK's bundled, renamed copy of Gson's JsonWriter (cc): hands on to a real
// com.google.gson.stream.JsonWriter.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class cc {
    final JsonWriter writer;

    cc(JsonWriter writer) {
        this.writer = writer;
    }

    /** beginObject(). */
    public void ɩ() throws IOException {
        writer.beginObject();
    }

    /** endObject(). */
    public void ı() throws IOException {
        writer.endObject();
    }

    /** nullValue(). */
    public void Ӏ() throws IOException {
        writer.nullValue();
    }

    /** value(Boolean). */
    public void ǃ(Boolean value) throws IOException {
        writer.value(value);
    }

    /** value(String). */
    public void ι(String value) throws IOException {
        writer.value(value);
    }
}
