package com.jalvolia.zoom.sdk;

import java.util.UUID;

/**
 * Request identifiers.
 */
final class IdUtils {
    private IdUtils() {
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }
}
