package com.jalvolia.zoom.sdk;

/**
 * Where a navigation from the session screen goes.
 */
enum NavTarget {
    BACK
}
