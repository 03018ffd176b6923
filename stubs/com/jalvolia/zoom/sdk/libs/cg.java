// Stand-in for the SDK's bundled, renamed copy of Gson's JsonToken (cg): the same constants, in the
// same order, as com.google.gson.stream.JsonToken.
package com.jalvolia.zoom.sdk.libs;

public enum cg {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
