/*
 * Accepts a server certificate chain only if every platform default trust manager accepts it and
 * the digest of the leaf certificate's encoded public key equals one of the pinned hashes. Client
 * certificates are always rejected. The static initializer fills the lookup table through
 * initTables and then builds the pinned hash strings with decodeString. The constructor turns
 * those strings into byte arrays and creates the MessageDigest that checkServerTrusted reuses on
 * every check. Instances are made through create().
 */
package com.jalvolia.zoom.sdk;

import android.util.Base64;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PinnedTrustManager implements ZoomEncryptStrings, X509TrustManager {
    private static int tableOffset;
    private static int swapIndex;
    private static int tableKey;
    private static short[] shortTable;
    private static int charBase;
    /**
     * Two Base64 strings built at class load from the table; the constructor decodes them into
     * pinnedKeys.
     */
    private static final String[] pinnedHashes;
    private static int counter;
    /**
     * Byte table that decodeString reads from; when it is null, decodeString falls back to
     * shortTable.
     */
    private static byte[] encodedTables;

    /**
     * Raw pinned digests that checkServerTrusted compares against the server key digest; filled
     * once per instance.
     */
    private ArrayList<byte[]> pinnedKeys;
    /**
     * Created once per instance from a table-built algorithm name and reused for every server
     * check.
     */
    private final MessageDigest digest;

    static {
        counter = 1;
        // Must run before any decodeString call, because decodeString reads tableKey, charBase,
        // tableOffset and encodedTables, which initTables sets.
        initTables();
        pinnedHashes = new String[]{decodeString(-388084836, -103, 1348833901, (short) 91, (byte) 0).intern(),
                decodeString(-388084827, -103, 1348833945, (short) -2, (byte) 0).intern()};
        int i = swapIndex + 125;
        counter = i % 128;
        if (i % 2 == 0) {
            int quotient = 73 / 0;
        }
    }

    /**
     * Throws NoSuchAlgorithmException if the platform has no provider for the digest algorithm
     * name built from the table.
     */
    private PinnedTrustManager() throws NoSuchAlgorithmException {
        this.pinnedKeys = new ArrayList<>();
        for (String hash : pinnedHashes) {
            // Flag 0 is Base64.DEFAULT, so standard padded Base64 is expected.
            this.pinnedKeys.add(Base64.decode(hash, 0));
        }
        this.digest = MessageDigest.getInstance(decodeString(-388084857, -103, 1348833835, (short) 30, (byte) 0).intern());
    }

    /**
     * Exposes the instance only through the X509TrustManager interface.
     */
    static X509TrustManager create() throws NoSuchAlgorithmException {
        PinnedTrustManager pinnedTrustManager = new PinnedTrustManager();
        int i = counter + 87;
        swapIndex = i % 128;
        if (i % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return pinnedTrustManager;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Always throws, so this trust manager never authenticates any client certificate.
        throw new CertificateException(decodeString(-388084873, -103, 1348833841, (short) 44, (byte) 0).intern());
    }

    /**
     * Works in two stages: the platform trust managers validate the chain first, and then the leaf
     * public key is pinned. Any failure in either stage surfaces as a CertificateException.
     */
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        TrustManager[] trustManagers;
        int length;
        int step = swapIndex + 121;
        counter = step % 128;
        int parity = step % 2;
        try {
            if (parity == 0) {
                TrustManagerFactory instance = TrustManagerFactory.getInstance(decodeString(-388084852, 15, 1348833874, (short) 59, (byte) 1).intern());
                // Passing a null KeyStore makes the factory use the platform default trust store.
                instance.init((KeyStore) null);
                trustManagers = instance.getTrustManagers();
                length = trustManagers.length;
            } else {
                TrustManagerFactory instance = TrustManagerFactory.getInstance(decodeString(-388084852, -103, 1348833874, (short) 97, (byte) 0).intern());
                instance.init((KeyStore) null);
                trustManagers = instance.getTrustManagers();
                length = trustManagers.length;
            }
        } catch (Exception e) {
            // Factory lookup or init failures are wrapped so that callers only ever see a
            // CertificateException.
            throw new CertificateException(e.toString());
        }
        // Every platform trust manager has to accept the chain before the pin is checked
        int index = 0;
        // The cast sits inside the try, so a trust manager that is not an X509TrustManager also
        // ends up as a CertificateException.
        while ((index < length ? 'I' : '9') == 'I') {
            try {
                ((X509TrustManager) trustManagers[index]).checkServerTrusted(chain, authType);
            } catch (Exception e) {
                // The first trust manager that rejects the chain stops the check before any pin
                // comparison.
                throw new CertificateException(e.toString());
            }
            index++;
            int loopStep = swapIndex + 23;
            counter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        int step2 = counter + 21;
        swapIndex = step2 % 128;
        int parity2 = step2 % 2;
        int step3 = swapIndex + 123;
        counter = step3 % 128;
        int parity3 = step3 % 2;
        // Only chain[0], the leaf, is pinned; a pinned key that appears only on an intermediate or
        // root certificate does not match.
        byte[] encoded = chain[0].getPublicKey().getEncoded();
        // digest() resets the MessageDigest after finishing, so each check starts from a clean
        // state.
        byte[] keyHash = this.digest.digest(encoded);
        // The server key hash has to match one of the pinned hashes
        Iterator<byte[]> it = this.pinnedKeys.iterator();
        while (it.hasNext()) {
            int matchStep = swapIndex + 63;
            counter = matchStep % 128;
            int matchParity = matchStep % 2;
            // Arrays.equals compares length and content, so the digest must match a pin byte for
            // byte.
            if (Arrays.equals(it.next(), keyHash)) {
                int foundStep = counter + 29;
                swapIndex = foundStep % 128;
                int foundParity = foundStep % 2;
                return;
            }
        }
        // Reached only when no pinned hash matched the leaf key digest.
        throw new CertificateException(decodeString(-388084873, -103, 1348833878, (short) 4, (byte) 0).intern());
    }

    /**
     * Returns an empty array on every call, so no acceptable issuers are advertised.
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        int i = counter + 45;
        swapIndex = i % 128;
        int parity = i % 2;
        X509Certificate[] certificates = new X509Certificate[0];
        int step = swapIndex + 89;
        counter = step % 128;
        int parity2 = step % 2;
        return certificates;
    }

    /**
     * Builds a string from the table. The length is lengthKey + tableKey. The first character is
     * charOffset + charBase. Each later character is the previous character adjusted by a table
     * entry combined with delta and mask. With tableKey 102, a lengthKey of -103 gives -1, and in
     * that case the length is read from the table instead.
     */
    private static String decodeString(int charOffset, int lengthKey, int index, short delta, byte mask) {
        StringBuilder sb = new StringBuilder();
        int length = lengthKey + tableKey;
        int extra = 0;
        int count = 1;
        boolean lengthFromTable;
        if (length != -1) {
            lengthFromTable = false;
        } else {
            int step = counter + 43;
            swapIndex = step % 128;
            int parity = step % 2;
            lengthFromTable = true;
        }
        // A length key of -1 means the length is stored in the table itself
        if (lengthFromTable) {
            if (encodedTables != null) {
                int step = counter + 103;
                swapIndex = step % 128;
                int parity = step % 2;
                // The stored length sits at tableOffset + index and is shifted by tableKey, then
                // narrowed to a byte.
                length = (byte) (encodedTables[tableOffset + index] + tableKey);
            } else {
                length = (short) (shortTable[tableOffset + index] + tableKey);
            }
        }
        // A length of zero or less skips the loop and returns an empty string.
        if (length > 0) {
            int step = counter + 21;
            swapIndex = step % 128;
            int parity = step % 2;
            // Entries are read from this start position; an extra step of 1 applies when the
            // length came from the table.
            int start = index + length - 2 + tableOffset;
            if (lengthFromTable) {
                int step2 = swapIndex + 5;
                counter = step2 % 128;
                int parity2 = step2 % 2;
                extra = 1;
            }
            int position = start + extra;
            // The char cast keeps only the low 16 bits of the sum.
            char c = (char) (charOffset + charBase);
            sb.append(c);
            while (count < length) {
                byte[] bytes = encodedTables;
                int next;
                int value;
                short shifted;
                if (bytes != null) {
                    int step3 = counter + 77;
                    swapIndex = step3 % 128;
                    if (step3 % 2 != 0) {
                        next = position + 74;
                        value = c - ((byte) (bytes[position] / delta) | mask);
                    } else {
                        next = position - 1;
                        shifted = (byte) (bytes[position] + delta);
                        value = c + (shifted ^ mask);
                    }
                } else {
                    short[] shorts = shortTable;
                    next = position - 1;
                    shifted = (short) (shorts[position] + delta);
                    value = c + (shifted ^ mask);
                }
                // Each character depends on the one before it, so a wrong table entry also changes
                // every character after it.
                c = (char) value;
                position = next;
                sb.append(c);
                count++;
                int step4 = counter + 13;
                swapIndex = step4 % 128;
                int parity4 = step4 % 2;
            }
        }
        return sb.toString();
    }

    /**
     * Sets the shift values and the byte table that decodeString depends on; shortTable is not
     * assigned here.
     */
    static void initTables() {
        charBase = 388084940;
        tableOffset = -1348833835;
        tableKey = 102;
        encodedTables = new byte[]{-96, -29, -27, -45, -37, -41, -69, -45, -59, -42, -41, -45, -44, -49, -42, 39, -128, -39, -43, 34, -127, -30, -59, -25, -46, -50, -41, -47, -55, -42, -31, -42, 23, -128, -38, -35, -48, -47, -3, -98, -88, -102, 124, -79, -5, -19, -3, -6, -1, -6, 80, -88, 1, -3, 74, -73, -19, 15, -6, -10, -1, -7, -15, -2, 9, 30, -58, -115, -80, -74, -85, -113, -87, -93, 114, -34, 125, -35, -109, -111, -91, -59, -105, -92, -108, -75, -96, -63, -112, -90, 112, -17, -101, -105, 120, -27, -88, -118, -125, -65, -85, -78, -81, -123, -83, -87, -101, -63, 112, -85, -58, -2, -17, -23, 0, 32, 33, -56, 33, -33, 35, 15, -46, 26, 42, 1, -58, 5, -10, 20, 28, -22, 17, -20, 42, -10, -24, 54, -64, 55, -4, 23, -31, 3, -2, 11, -8, 15, 1, -36, 27, 16, -10, -24};
    }
}
