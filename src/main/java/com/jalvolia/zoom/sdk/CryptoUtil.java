package com.jalvolia.zoom.sdk;

import java.nio.charset.StandardCharsets;

/**
 * Device identifiers from the device key.
 */
final class CryptoUtil {
    private CryptoUtil() {
    }

    /** Hex SHA-256 of the key followed by the salt; 64 characters. */
    static String hash(byte[] key, String salt) throws Exception {
        return CipherHelper.toHex(CipherHelper.sha256(CipherHelper.concat(key, salt.getBytes(StandardCharsets.UTF_8))));
    }
}
