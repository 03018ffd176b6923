// Stand-in for a Bugsnag error (see Bugsnag.java): the exception and the metadata tabs sent with it.
package com.bugsnag.android;

public final class Error {
    private final Throwable exception;
    private final MetaData metaData = new MetaData();

    Error(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }

    public MetaData getMetaData() {
        return metaData;
    }
}
