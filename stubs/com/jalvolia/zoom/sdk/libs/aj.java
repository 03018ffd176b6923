// Stand-in for the SDK's bundled, renamed copy of Gson's JsonElement (aj): holds a real
// com.google.gson.JsonElement.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonElement;

public class aj {
    final JsonElement element;

    aj(JsonElement element) {
        this.element = element;
    }
}
