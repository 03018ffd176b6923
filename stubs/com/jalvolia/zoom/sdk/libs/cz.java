// Stand-in for the SDK's bundled, renamed copy of OkHttp's Callback (cz), in the SDK's own shortened
// form: ɩ() on failure, ɩ(dt) with the response.
package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

public interface cz {
    void ɩ();

    void ɩ(dt response) throws IOException;
}
