// Stand-in for the SDK's bundled, renamed copy of Gson's GsonBuilder: hands on to the real
// com.google.gson.GsonBuilder.
package com.jalvolia.zoom.sdk.libs;

public class GsonBuilder {
    final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    /**
     * A builder option whose kind can't be told from the SDK's calls; it sets none and keeps
     * Gson's defaults.
     */
    public GsonBuilder Ι() {
        return this;
    }

    public Gson create() {
        return new Gson(builder.create());
    }
}
