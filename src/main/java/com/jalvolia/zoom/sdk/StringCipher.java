package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.jalvolia.zoom.sdk.libs.ck;
import com.jalvolia.zoom.sdk.libs.cl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class StringCipher implements ZoomEncryptStrings {

    static final class AesEncryptor extends CipherBase {

        private static short[] stringShorts;
        private static int stringOffset = 64;
        private static int flowCounter = 1;
        private static int charBase = -1037549171;
        private static int indexBase = 1662175844;
        private static int flowMirror;
        private static byte[] stringBytes = {};
        private SecretKeySpec key;

        AesEncryptor(byte[] bArr) {
            this.key = new SecretKeySpec(bArr, decodeString((short) 0, 1037549236, -61, -1662175844, (byte) 0).intern());
        }

        private static String decodeString(short s, int i, int i2, int i3, byte b) {
            StringBuilder sb = new StringBuilder();
            int i4 = i2 + stringOffset;
            int fromTable;
            if (i4 == -1) {
                flowCounter = (flowMirror + 65) % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (stringBytes == null) {
                    i4 = (short) (stringShorts[indexBase + i3] + stringOffset);
                } else {
                    i4 = (byte) (stringBytes[indexBase + i3] + stringOffset);
                    flowMirror = (flowCounter + 45) % 128;
                }
            }
            if (i4 > 0) {
                flowCounter = (flowMirror + 59) % 128;
                int i8 = i3 + i4 - 2 + indexBase + (fromTable != 0 ? 1 : 0);
                char c = (char) (i + charBase);
                sb.append(c);
                flowCounter = (flowMirror + 35) % 128;
                for (int i9 = 1; i9 < i4; i9++) {
                    flowCounter = (flowMirror + 65) % 128;
                    int nextIndex;
                    int value;
                    if (stringBytes == null) {
                        short[] shorts = stringShorts;
                        nextIndex = i8 - 1;
                        value = c + ((short) (shorts[i8] + s) ^ b);
                    } else {
                        int i5 = flowCounter + 35;
                        flowMirror = i5 % 128;
                        if (i5 % 2 != 0) {
                            byte[] bytes = stringBytes;
                            nextIndex = i8 + 53;
                            value = c << ((byte) (bytes[i8] + s) & b);
                        } else {
                            byte[] bytes = stringBytes;
                            nextIndex = i8 - 1;
                            value = c + ((byte) (bytes[i8] + s) ^ b);
                        }
                    }
                    c = (char) value;
                    i8 = nextIndex;
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        public final byte[] encrypt(byte[] bArr) throws Exception {
            byte[] iv = generateRandomKey(128);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher instance;
            if (Build.VERSION.SDK_INT < 23) {
                instance = Cipher.getInstance(decodeString((short) 0, 1037549236, -47, -1662175842, (byte) 0).intern(),
                        decodeString((short) 0, 1037549237, -62, -1662175826, (byte) 0).intern());
                flowCounter = (flowMirror + 49) % 128;
            } else {
                flowCounter = (flowMirror + 3) % 128;
                instance = Cipher.getInstance(decodeString((short) 0, 1037549236, -47, -1662175842, (byte) 0).intern());
            }
            instance.init(1, this.key, ivParameterSpec);
            byte[] encrypted = runCipher(instance, bArr);
            byte[] bArr2 = new byte[encrypted.length + iv.length];
            System.arraycopy(iv, 0, bArr2, 0, iv.length);
            System.arraycopy(encrypted, 0, bArr2, iv.length, encrypted.length);
            return bArr2;
        }
    }

    static final class Code extends CipherBase {

        private static int flowCounter = 1;
        private static int flowMirror;
        private static long stringKey = -2954760513353611028L;
        private RSAPublicKey key;

        Code(String str) throws Exception {
            byte[] bytes = Base64.decode(str, 0);
            this.key = (RSAPublicKey) KeyFactory.getInstance(decodeString("").intern())
                    .generatePublic(new X509EncodedKeySpec(bytes));
        }

        private static String decodeString(String str) {
            flowCounter = (flowMirror + 29) % 128;
            char[] chars = str != null ? str.toCharArray() : null;
            char[] decoded = cl.ι(stringKey, chars);
            for (int i = 4; i < decoded.length; i++) {
                flowMirror = (flowCounter + 7) % 128;
                decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * stringKey);
            }
            return new String(decoded, 4, decoded.length - 4);
        }

        public final byte[] encrypt(byte[] bArr) {
            flowMirror = (flowCounter + 91) % 128;
            int i2;
            byte[] result;
            try {
                Cipher instance = Cipher.getInstance(decodeString("").intern());
                RSAPublicKey publicKey = this.key;
                i2 = 1;
                instance.init(1, publicKey);
                result = runCipher(instance, bArr);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
            int i3 = flowCounter + 17;
            flowMirror = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                int length = ((Object[]) null).length;
                return result;
            }
            return result;
        }
    }

    private static char cipherKey3;
    private static char cipherKey0;
    private static char cipherKey1;
    private static char cipherKey2;
    // Counters driving the parity checks in this class.
    private static int flowCounter = 1;
    private static String publicKeyString;
    private static Code publicKey;
    private static int flowMirror;

    static {
        initCipherKeys();
        publicKeyString = decryptString("").intern();
        try {
            publicKey = new Code(publicKeyString);
            flowMirror = (flowCounter + 115) % 128;
        } catch (Exception unused) {
            publicKey = null;
        }
    }

    private static String decryptString(String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        char[] cArr = new char[charArray.length];
        char[] cArr2 = new char[2];
        int i2 = 0;
        while (i2 < charArray.length) {
            flowMirror = (flowCounter + 95) % 128;
            cArr2[0] = charArray[i2];
            int i4 = i2 + 1;
            cArr2[1] = charArray[i4];
            ck.ɩ(cArr2, cipherKey0, cipherKey1, cipherKey2, cipherKey3);
            cArr[i2] = cArr2[0];
            cArr[i4] = cArr2[1];
            i2 += 2;
            flowCounter = (flowMirror + 87) % 128;
        }
        // The first decoded char holds the length of the text.
        char length = cArr[0];
        String result = new String(cArr, 1, length);
        flowCounter = (flowMirror + 13) % 128;
        return result;
    }

    static synchronized void loadKey(Context context) {
        if (publicKey != null) {
            return;
        }
        InputStream stream;
        try {
            stream = context.getAssets().open(decryptString("").intern());
        } catch (IOException e) {
            return;
        }
        InputStreamReader reader = new InputStreamReader(stream);
        try {
            StringBuilder builder = new StringBuilder();
            Reader bufferedReader = new BufferedReader(reader);
            int read;
            while ((read = bufferedReader.read()) != -1) {
                flowCounter = (flowMirror + 87) % 128;
                builder.append((char) read);
            }
            parseKey(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            flowCounter = (flowMirror + 101) % 128;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static synchronized boolean parseKey(String str) {
        String replace = str.replace(decryptString("").intern(), "").replace(decryptString("").intern(), "");
        try {
            publicKey = new Code(replace);
        } catch (Exception unused) {
            publicKey = null;
            return false;
        }
        int i = flowCounter + 25;
        flowMirror = i % 128;
        if (i % 2 != 0) {
            int i1 = 52 / 0;
            return true;
        }
        return true;
    }

    static void initCipherKeys() {
        cipherKey2 = '\ucefe';
        cipherKey3 = '\ud9d5';
        cipherKey1 = '\uff84';
        cipherKey0 = '\uf729';
    }

    static synchronized byte[] encrypt(byte[] bArr) {
        int i = flowCounter + 109;
        flowMirror = i % 128;
        try {
            if (i % 2 == 0) {
                if (publicKey == null) {
                    throw new SdkException(decryptString("").intern());
                }
            } else {
                Code key = publicKey;
                int i2 = 75 / 0;
                if (key == null) {
                    throw new SdkException(decryptString("").intern());
                }
            }
            byte[] sessionKey = Decryptor.generateKey();
            byte[] encrypted = new AesEncryptor(sessionKey).encrypt(bArr);
            decryptString("").intern();
            byte[] header = {4, 1};
            byte[] wrapKey = Base64.decode(decryptString("").intern().getBytes(), Base64.DEFAULT);
            byte[] keyMaterial = concat(sessionKey, Arrays.copyOfRange(encrypted, 0, 32));
            byte[] wrapped = new Decryptor(wrapKey).encrypt(keyMaterial);
            // Header, RSA-encrypted session key with the first 32 bytes, then the remaining ciphertext.
            byte[] result = concat(header, publicKey.encrypt(wrapped), Arrays.copyOfRange(encrypted, 32, encrypted.length));
            flowCounter = (flowMirror + 99) % 128;
            return result;
        } catch (Exception e) {
            CrashReporter.report(e);
            return null;
        }
    }

    private static byte[] concat(byte[]... bArr) {
        int i = flowCounter + 41;
        flowMirror = i % 128;
        int total = 1;
        int length;
        int index;
        if (i % 2 != 0) {
            length = bArr.length;
            index = 1;
        } else {
            length = bArr.length;
            index = 0;
            total = 0;
        }
        while (index < length) {
            int i4 = flowCounter + 89;
            flowMirror = i4 % 128;
            if (i4 % 2 != 0) {
                total >>= bArr[index].length;
                index += 53;
                continue;
            }
            total += bArr[index].length;
            index++;
        }
        byte[] bArr2 = new byte[total];
        int length2 = bArr.length;
        int offset = 0;
        for (int i2 = 0; i2 < length2; i2++) {
            byte[] bArr3 = bArr[i2];
            System.arraycopy(bArr3, 0, bArr2, offset, bArr3.length);
            offset += bArr3.length;
        }
        flowMirror = (flowCounter + 9) % 128;
        return bArr2;
    }

    static synchronized boolean hasKey() {
        int i = flowMirror + 39;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            if (publicKey == null) {
                return false;
            }
        } else {
            Code key = publicKey;
            ((Object) null).hashCode();
            if (key == null) {
                return false;
            }
        }
        int i1 = flowMirror + 109;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 83 / 0;
            return true;
        }
        return true;
    }
}
