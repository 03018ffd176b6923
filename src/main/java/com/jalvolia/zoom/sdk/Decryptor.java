/*
 * Encrypts and decrypts byte arrays with one fixed secret key and a fresh random IV per message.
 * encrypt prepends the 16 IV bytes to the ciphertext and decrypt splits them off again, so each
 * method expects the other's layout. The algorithm names are built by decodeString at class load,
 * which depends on the static block setting charOffset first.
 */
package com.jalvolia.zoom.sdk;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Decryptor extends CipherBase {
	// Must run before cipherTransformation is decoded
	static {
		initCharOffset();
	}
	private static int keySizeBits = 256;
	/**
	 * ivSizeBits / 8 must equal ivLength: 128 / 8 = 16 here. Changing one without the other breaks
	 * the split in decrypt.
	 */
	private static int ivSizeBits = 128;
	private static int ivLength = 16;
	private static String cipherTransformation = decodeString(false, 262,
		"",
		20,
		8).intern();
	/**
	 * Built once per instance. Its length must suit the algorithm; generateKey supplies 32 bytes.
	 */
	private SecretKeySpec secretKey;

	public Decryptor(byte[] key) throws Exception {
		secretKey = new SecretKeySpec(key, decodeString(false, 256, "", 3, 1).intern());
	}
	
	static byte[] generateKey() throws Exception {
		return CipherBase.generateRandomKey(keySizeBits);
	}

    /**
     * Returns null on any failure instead of throwing. For 20 bytes of ciphertext the result is 36
     * bytes: the 16-byte IV first, then the ciphertext.
     */
    public final byte[] encrypt(byte[] data) {
		try {
			byte[] iv = CipherBase.generateRandomKey(ivSizeBits);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

			Cipher cipher = Cipher.getInstance(cipherTransformation);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

			byte[] cipherText = CipherBase.runCipher(cipher, data);

			byte[] cipherTextWithIV = new byte[cipherText.length + iv.length];
			System.arraycopy(iv, 0, cipherTextWithIV, 0, iv.length);
			System.arraycopy(cipherText, 0, cipherTextWithIV, iv.length, cipherText.length);
			return cipherTextWithIV;
		}
		catch (Exception e) {
			return null;
		}
	}

    /**
     * Input must be at least 16 bytes. A 48-byte input gives IV bytes 0–15 and ciphertext bytes
     * 16–47. If the cipher operation itself fails, runCipherOnce returns null; setup failures
     * propagate to the caller.
     */
    public final byte[] decrypt(byte[] data) throws Exception {
		try {
			byte[] iv = Arrays.copyOfRange(data, 0, ivLength);
			byte[] cipherText = Arrays.copyOfRange(data, ivLength, data.length);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

			Cipher cipher = Cipher.getInstance(cipherTransformation);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
			
			return CipherBase.runCipherOnce(cipher, cipherText);
		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Each char is shifted by inc minus charOffset (262 − 184 = 78), then rotated left by offset,
	 * then optionally reversed. str must have at least length chars.
	 */
	private static String decodeString(boolean reverse, int inc, String str, int length, int offset) {
		char[] charArray = str != null ? str.toCharArray() : null;
		char[] decoded = new char[length];

		for (int i = 0; i < length; i++) {
			decoded[i] = (char)(charArray[i] + inc);
			decoded[i] -= charOffset;
		}

		// Left rotation by offset: "abcde" with offset 2 becomes "cdeab".
		if (offset > 0) {
			char[] tmp = new char[length];
			System.arraycopy(decoded, 0, tmp, 0, length);
			System.arraycopy(tmp, 0, decoded, length - offset, offset);
			System.arraycopy(tmp, offset, decoded, 0, length - offset);
		}

		if (reverse) {
			char[] tmp = new char[length];
			for (int i = 0; i < length; i++) {
				tmp[i] = decoded[length - i - 1];
			}
			decoded = tmp;
		}

		return new String(decoded);
	}

	/**
	 * Declared without an initializer. Static initializers run in textual order, so an initializer
	 * here would overwrite the value from the static block after cipherTransformation had already
	 * been built with it.
	 */
	private static int charOffset;

	static void initCharOffset() {
		charOffset = 184;
	}
}
