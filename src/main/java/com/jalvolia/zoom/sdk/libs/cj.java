package com.jalvolia.zoom.sdk.libs;

/**
 * Key-stream step of one of the SDK's hidden-string decoders. The hidden strings stay hidden in
 * this build, so the step refuses and the decoding call fails.
 */
public final class cj {
    private cj() {
    }

    public static void ǃ(char[] first, char[] second, int index) {
        throw new UnsupportedOperationException();
    }
}
