package com.jalvolia.zoom.sdk;

import java.security.SecureRandom;

/**
 * Random identifiers and error texts.
 */
final class RandomIds {
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    private RandomIds() {
    }

    /** The message of a failure, or an empty text when it has none. */
    static String formatErrorMessage(String message) {
        return message == null ? "" : message;
    }

    /** A random alphanumeric id whose length lies between the two bounds, inclusive. */
    static String generateId(int minLength, int maxLength) {
        int length = minLength + random.nextInt(maxLength - minLength + 1);
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }
}
