package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

/**
 * Name dictionary of the SDK's generated type adapters: writes the member name of a field index.
 * The dictionaries themselves are not in the SDK's code.
 */
public interface cp {
    void ɩ(cc writer, int index) throws IOException;
}
