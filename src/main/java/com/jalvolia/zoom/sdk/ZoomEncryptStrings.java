package com.jalvolia.zoom.sdk;

/**
 * Marks the SDK classes whose strings are hidden.
 */
interface ZoomEncryptStrings {
}
