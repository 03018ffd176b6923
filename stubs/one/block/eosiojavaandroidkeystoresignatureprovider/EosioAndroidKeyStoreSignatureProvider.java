/*
 * Stand-in for the eosio-java Android KeyStore signature provider (the maker's, not served): signs with the
 * keys that the device key store holds (DeviceKeyStore, itself the stand-in for the Android KeyStore).
 */
package one.block.eosiojavaandroidkeystoresignatureprovider;

import java.util.ArrayList;
import java.util.List;

import one.block.eosiojava.interfaces.ISignatureProvider;
import one.block.eosiojava.utilities.EosKeys;

public class EosioAndroidKeyStoreSignatureProvider implements ISignatureProvider {
    private EosioAndroidKeyStoreSignatureProvider() {
    }

    @Override
    public List<String> getAvailableKeys() {
        return DeviceKeyStore.publicKeys();
    }

    @Override
    public List<String> signTransaction(String chainId, String serializedTransaction, List<String> requiredKeys) {
        byte[] digest = EosKeys.transactionDigest(chainId, serializedTransaction);
        List<String> signatures = new ArrayList<>();
        for (String publicKey : requiredKeys) {
            signatures.add(DeviceKeyStore.sign(publicKey, digest));
        }
        return signatures;
    }

    public static class Builder {
        public EosioAndroidKeyStoreSignatureProvider build() {
            return new EosioAndroidKeyStoreSignatureProvider();
        }
    }
}
