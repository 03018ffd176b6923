package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

/**
 * Name dictionary of the SDK's generated type adapters: reads the next member name and gives the
 * field index the adapter switches on. The dictionaries themselves are not in the SDK's code.
 */
public interface ch {
    int ǃ(cf reader) throws IOException;
}
