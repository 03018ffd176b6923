/*
 * Builds a 32-character random hex string from a UUID and writes a digit from 2 to 9 at index 1.
 * That digit marks the position where the given text is placed, overwriting the hex character
 * there.
 */
package com.jalvolia.zoom.sdk;

import java.util.Random;
import java.util.UUID;

/**
 * Embeds strings or characters into random hex strings derived from a UUID.
 */
final class RandomStringMixer {
    /**
     * For digit 5, the result is the first five characters, then str, then the rest from index 6,
     * so its length is 31 plus the length of str.
     */
    static String embedInRandomHex(String str) {
        String hexChars;
        String modifiedUUID;
        String hold;
        String start;
        String end;

        int randomNum = new Random().nextInt(8) + 2;
        hexChars = UUID.randomUUID().toString().replace("-", "");
        modifiedUUID = hexChars.substring(0, 1);
        modifiedUUID += Integer.toString(randomNum);
        modifiedUUID += hexChars.substring(2);

        start = modifiedUUID.substring(0, randomNum);
        end = modifiedUUID.substring(randomNum + 1);
        hold = start;
        hold += str;
        hold += end;

        return hold;
    }

    /**
     * str needs at least two characters, otherwise charAt throws.
     */
    static String embedCharsInRandomHex(String str) {
        String hexChars;
        String modifiedUUID;
        String hold;
        String start;
        String end;

        int randomIndexCodeFront = new Random().nextInt(8) + 2;
        hexChars = UUID.randomUUID().toString().replace("-", "");
        modifiedUUID = hexChars.substring(0, 1);
        modifiedUUID += Integer.toString(randomIndexCodeFront);
        modifiedUUID += hexChars.substring(2);

        // The value ranges from 22 to 29, so the second character never overwrites the first or
        // the digit. For example, digit 3 puts the first character at index 3 and the second at
        // 28.
        int randomIndex = hexChars.length() - 1 - randomIndexCodeFront;

        start = modifiedUUID.substring(0, randomIndexCodeFront);
        end = modifiedUUID.substring(randomIndexCodeFront + 1);
        hold = start;
        hold += str.charAt(0);
        hold += end;

        String anotherHold1 = hold.substring(0, randomIndex);
        String anotherHold2 = hold.substring(randomIndex + 1);
        hold = anotherHold1;
        hold += str.charAt(1);
        hold += anotherHold2;

        return hold;
    }
}
