package com.jalvolia.zoom.sdk;

/**
 * Tokens sent with the SDK's server requests.
 */
final class SessionTokens {
    /** The token of a full-access request; none until the server has handed one out. */
    static String sessionToken;

    private SessionTokens() {
    }

    /** The value sent beside the client identifier, derived from it. */
    static String deriveHeaderValue(String identifier) {
        try {
            return HashUtil.hashHex(String.valueOf(identifier));
        } catch (Exception e) {
            return "";
        }
    }
}
