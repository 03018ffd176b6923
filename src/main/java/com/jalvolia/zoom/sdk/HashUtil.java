package com.jalvolia.zoom.sdk;

import java.nio.charset.StandardCharsets;

/**
 * SHA-256 digests as hex.
 */
final class HashUtil {
    private HashUtil() {
    }

    static String hashHex(String text) throws Exception {
        return CipherHelper.toHex(CipherHelper.sha256(text.getBytes(StandardCharsets.UTF_8)));
    }
}
