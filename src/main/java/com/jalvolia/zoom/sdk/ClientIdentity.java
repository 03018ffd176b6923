package com.jalvolia.zoom.sdk;

/**
 * The device key the app initialized with; it identifies the client to the licence server.
 */
final class ClientIdentity {
    static String identifier;

    private ClientIdentity() {
    }
}
