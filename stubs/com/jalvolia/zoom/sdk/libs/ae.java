// Stand-in for the SDK's bundled, renamed copy of Gson's GsonBuilder (ae = GsonBuilder), handing
// on to the real com.google.gson.GsonBuilder.
package com.jalvolia.zoom.sdk.libs;

public final class ae extends GsonBuilder {
    @Override
    public ae Ι() {
        super.Ι();
        return this;
    }

    /** create(). */
    public af ι() {
        return new af(builder.create());
    }
}
