// Stand-in for the SDK's bundled, renamed copy of Gson's JsonTreeWriter (bq): hands on to the real
// com.google.gson.internal.bind.JsonTreeWriter.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.internal.bind.JsonTreeWriter;

public final class bq extends cc {
    public bq() {
        super(new JsonTreeWriter());
    }

    /** get(): the tree written so far. */
    public aj ι() {
        return new aj(((JsonTreeWriter) writer).get());
    }
}
