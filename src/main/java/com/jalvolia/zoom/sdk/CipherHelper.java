package com.jalvolia.zoom.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Keys and file names derived from the device key, for the SDK's encrypted local files.
 */
final class CipherHelper {
    private CipherHelper() {
    }

    static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /** A 256-bit AES key: SHA-256 of the key followed by the seed. */
    static byte[] deriveBytes(byte[] key, String seed) throws Exception {
        return sha256(concat(key, seed.getBytes(StandardCharsets.UTF_8)));
    }

    /** A file name: the derived bytes as hex. */
    static String deriveName(byte[] key, String seed) throws Exception {
        return toHex(deriveBytes(key, seed));
    }

    static String hash(String text) throws Exception {
        return HashUtil.hashHex(text);
    }

    static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
