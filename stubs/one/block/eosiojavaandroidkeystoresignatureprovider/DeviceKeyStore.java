/*
 * Stand-in for the Android KeyStore (a device; Robolectric has none): keeps the device's secp256r1 (R1) keys
 * by alias in memory for the life of the process. Like the device, it holds R1 keys only, and a private key
 * that is in it is used for signing but never handed out.
 */
package one.block.eosiojavaandroidkeystoresignatureprovider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import one.block.eosiojava.utilities.EosKeys;

public final class DeviceKeyStore {
    /** Private keys (EosKeys text) by alias. */
    private static final Map<String, String> KEYS = new LinkedHashMap<>();

    private DeviceKeyStore() {
    }

    /** Stores an R1 private key under an alias, replacing any key that the alias held. */
    public static synchronized void importKey(String alias, String privateKey) {
        if (alias == null || alias.isEmpty()) {
            throw new IllegalArgumentException("A key store entry needs an alias.");
        }
        if (!EosKeys.R1.equals(EosKeys.curveOf(privateKey, "PVT"))) {
            throw new IllegalArgumentException("The key store holds secp256r1 keys only.");
        }
        KEYS.put(alias, privateKey);
    }

    /** Makes a new R1 key under an alias and returns its public key. */
    public static synchronized String generateKey(String alias) {
        importKey(alias, EosKeys.generatePrivateKey(EosKeys.R1));
        return EosKeys.publicKey(KEYS.get(alias));
    }

    public static synchronized List<String> publicKeys() {
        List<String> publicKeys = new ArrayList<>();
        for (String privateKey : KEYS.values()) {
            publicKeys.add(EosKeys.publicKey(privateKey));
        }
        return publicKeys;
    }

    /** Signs a digest with the stored key whose public key is given. */
    public static synchronized String sign(String publicKey, byte[] digest) {
        for (String privateKey : KEYS.values()) {
            if (EosKeys.publicKey(privateKey).equals(publicKey)) {
                return EosKeys.sign(privateKey, digest);
            }
        }
        throw new IllegalArgumentException("The key store holds no key for " + publicKey);
    }

    public static synchronized void deleteAll() {
        KEYS.clear();
    }
}
