/*
 * Stand-in for the eosio-java signature provider interface (the maker's, not served): what the transaction
 * processor needs from the soft-key and the keystore providers.
 */
package one.block.eosiojava.interfaces;

import java.util.List;

public interface ISignatureProvider {
    /** Public keys (EosKeys text) that this provider can sign with. */
    List<String> getAvailableKeys();

    /** Signs the serialized transaction for the chain with each required key; one signature per key. */
    List<String> signTransaction(String chainId, String serializedTransaction, List<String> requiredKeys);
}
