// Stand-in for the SDK's bundled, renamed copy of Gson's JsonReader (cf): hands on to a real
// com.google.gson.stream.JsonReader.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public final class cf {
    final JsonReader reader;

    cf(JsonReader reader) {
        this.reader = reader;
    }

    /** peek(). */
    public cg і() throws IOException {
        return cg.valueOf(reader.peek().name());
    }

    /** skipValue(). */
    public void ӏ() throws IOException {
        reader.skipValue();
    }

    /** nextNull(). */
    public void І() throws IOException {
        reader.nextNull();
    }

    /** beginObject(). */
    public void ı() throws IOException {
        reader.beginObject();
    }

    /** hasNext(). */
    public boolean ɩ() throws IOException {
        return reader.hasNext();
    }

    /** endObject(). */
    public void ι() throws IOException {
        reader.endObject();
    }

    /** nextString(). */
    public String Ӏ() throws IOException {
        return reader.nextString();
    }

    /** nextBoolean(). */
    public boolean ɹ() throws IOException {
        return reader.nextBoolean();
    }
}
