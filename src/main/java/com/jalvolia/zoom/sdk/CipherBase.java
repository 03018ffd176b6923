/*
 * Shared helpers for cipher subclasses. They finish a Cipher operation, reporting any failure and
 * turning it into null; they generate random bytes from a KeyGenerator seeded by SecureRandom; and
 * they rebuild a string from masked characters. Decryptor uses the generator for both its keys and
 * its IVs.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.cj;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

abstract class CipherBase implements ZoomEncryptStrings {
  /**
   * Only the low 16 bits of this long survive the cast to char in decodeKeyString.
   */
  private static long xorKey = -1287682614644080158L;
  /**
   * This field and scratchCount are never assigned here, so both keep their default of zero and
   * leave the XOR unchanged.
   */
  private static char decodeKeyChar;
  private static int scratchCount;

  protected CipherBase() {}

  /**
   * Returns null instead of throwing when doFinal fails, so callers must check the result. The
   * failure is still sent to CrashReporter.
   */
  protected static byte[] runCipher(Cipher cipher, byte[] data) throws Exception {
    try {
      return cipher.doFinal(data);
    } catch (Exception e) {
      CrashReporter.report(e);
      return null;
    }
  }

  /**
   * Same contract as runCipher: null on failure, after the failure is reported.
   */
  protected static byte[] runCipherOnce(Cipher cipher, byte[] data) throws Exception {
    try {
      return cipher.doFinal(data);
    } catch (Exception e) {
      CrashReporter.report(e);
      return null;
    }
  }

  /**
   * The size is in bits, so 256 yields a 32-byte array and 128 a 16-byte array. The bytes are the
   * generated key's encoding.
   */
  protected static byte[] generateRandomKey(int sizeBits) throws Exception {
    SecureRandom random = new SecureRandom();
    KeyGenerator keyGenerator;
    try {
      keyGenerator = KeyGenerator.getInstance(decodeKeyString(1717309683, "", "", "", '\u62b3').intern());
    } catch (NoSuchAlgorithmException e) {
      // A failed algorithm lookup is rethrown as a plain Exception whose message first passes
      // through formatErrorMessage.
      throw new Exception(RandomIds.formatErrorMessage(e.getMessage()));
    }
    keyGenerator.init(sizeBits, random);
    SecretKey secretKey = keyGenerator.generateKey();
    return secretKey.getEncoded();
  }

  // Decodes an obfuscated string; cj.ǃ advances the key state before each character
  private static String decodeKeyString(int stateOffset, String encoded, String secondState, String firstState, char firstMask) {
    char[] firstChars = firstState != null ? firstState.toCharArray() : null;
    char[] secondChars = secondState != null ? secondState.toCharArray() : null;
    char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
    // Works on copies because cj.ǃ changes the state arrays on each step. firstState needs at
    // least four chars and secondState at least three, since indices up to 3 and 2 are used.
    char[] first = firstChars.clone();
    char[] second = secondChars.clone();
    first[0] = (char) (firstMask ^ first[0]);
    second[2] += (char) stateOffset;
    int length = encodedChars.length;
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      cj.ǃ(first, second, i);
      // (i + 3) % 4 cycles through 3, 0, 1, 2 as i goes 0 to 3, so all four state chars take turns
      // masking.
      decoded[i] = (char) (int) (encodedChars[i] ^ first[(i + 3) % 4] ^ xorKey ^ scratchCount ^ decodeKeyChar);
    }
    return new String(decoded);
  }
}
