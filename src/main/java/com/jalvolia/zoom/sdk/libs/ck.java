package com.jalvolia.zoom.sdk.libs;

/**
 * Block step of one of the SDK's hidden-string decoders. The hidden strings stay hidden in this
 * build, so the step refuses and the decoding call fails.
 */
public final class ck {
    private ck() {
    }

    public static void ɩ(char[] pair, char key0, char key1, char key2, char key3) {
        throw new UnsupportedOperationException();
    }
}
