package com.jalvolia.zoom.sdk.libs;

/**
 * Marks the SDK's generated type adapters.
 */
public interface cn {
}
