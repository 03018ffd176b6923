/*
 * Stand-in for the eosio-java soft-key signature provider (the maker's, not served): signs with private keys
 * (EosKeys text) imported into it in memory.
 */
package one.block.eosiosoftkeysignatureprovider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import one.block.eosiojava.interfaces.ISignatureProvider;
import one.block.eosiojava.utilities.EosKeys;

public class SoftKeySignatureProviderImpl implements ISignatureProvider {
    /** Private keys by their public keys. */
    private final Map<String, String> keys = new LinkedHashMap<>();

    public void importKey(String privateKey) {
        keys.put(EosKeys.publicKey(privateKey), privateKey);
    }

    @Override
    public List<String> getAvailableKeys() {
        return new ArrayList<>(keys.keySet());
    }

    @Override
    public List<String> signTransaction(String chainId, String serializedTransaction, List<String> requiredKeys) {
        byte[] digest = EosKeys.transactionDigest(chainId, serializedTransaction);
        List<String> signatures = new ArrayList<>();
        for (String publicKey : requiredKeys) {
            String privateKey = keys.get(publicKey);
            if (privateKey == null) {
                throw new IllegalArgumentException("No imported key for " + publicKey);
            }
            signatures.add(EosKeys.sign(privateKey, digest));
        }
        return signatures;
    }
}
