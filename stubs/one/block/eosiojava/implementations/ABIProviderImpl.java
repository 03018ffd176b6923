/*
 * Stand-in for the eosio-java ABI provider (the maker's, not served): fetches a contract's ABI from the
 * chain (get_raw_abi) once and keeps it. The stand-in chain serves ABIs as JSON text, so nothing here needs
 * the serialization provider that the app hands in.
 */
package one.block.eosiojava.implementations;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import one.block.eosiojava.interfaces.IRPCProvider;
import one.block.eosiojava.interfaces.ISerializationProvider;

public class ABIProviderImpl {
    private final IRPCProvider rpcProvider;
    private final Map<String, JsonObject> abis = new HashMap<>();

    public ABIProviderImpl(IRPCProvider rpcProvider, ISerializationProvider serializationProvider) {
        this.rpcProvider = rpcProvider;
    }

    /** The ABI of a contract account: {"actions": [{"name": ...}, ...]}. */
    public synchronized JsonObject getAbi(String accountName) {
        JsonObject abi = abis.get(accountName);
        if (abi == null) {
            JsonObject request = new JsonObject();
            request.addProperty("account_name", accountName);
            String response = rpcProvider.getRawAbi(
                    RequestBody.create(request.toString(), MediaType.get("application/json; charset=utf-8")));
            abi = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("abi");
            abis.put(accountName, abi);
        }
        return abi;
    }
}
