/*
 * Stand-in for the eosio-java abieos serialization provider (the maker's, a native library that is not served
 * and runs only on Android). Serialized transaction (this stand-in's format, read only by the stand-in
 * chain): the transaction's compact JSON as UTF-8, in lower-case hex.
 */
package one.block.eosiojavaabieosserializationprovider;

import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import one.block.eosiojava.interfaces.ISerializationProvider;
import org.bouncycastle.util.encoders.Hex;

public class AbiEosSerializationProviderImpl implements ISerializationProvider {
    @Override
    public String serializeTransaction(String transactionJson) {
        String compact = JsonParser.parseString(transactionJson).getAsJsonObject().toString();
        return Hex.toHexString(compact.getBytes(StandardCharsets.UTF_8));
    }
}
