/*
 * Stand-in for the eosio-java transaction processor (the maker's, not served). prepare() builds the
 * transaction from the actions on top of the chain's head block and serializes it; sign() signs it with the
 * required keys (asking the chain which ones, unless they were set).
 * Transaction JSON (this stand-in's format): {"expiration": head block time + 5 minutes,
 * "ref_block_num": head block number, "ref_block_prefix": that block's prefix,
 * "actions": [{"account", "name", "authorization": [{"actor", "permission"}], "data": {...}}]}.
 */
package one.block.eosiojava.session;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import one.block.eosiojava.implementations.ABIProviderImpl;
import one.block.eosiojava.interfaces.IRPCProvider;
import one.block.eosiojava.interfaces.ISerializationProvider;
import one.block.eosiojava.interfaces.ISignatureProvider;
import one.block.eosiojava.models.rpcProvider.Action;
import one.block.eosiojava.models.rpcProvider.Authorization;

public class TransactionProcessor {
    private static final long EXPIRATION_SECONDS = 300;

    private final ISerializationProvider serializationProvider;
    private final IRPCProvider rpcProvider;
    private final ABIProviderImpl abiProvider;
    private final ISignatureProvider signatureProvider;

    private String chainId;
    private JsonObject transaction;
    private String serializedTransaction;
    private List<String> requiredKeys;
    private List<String> signatures;

    TransactionProcessor(ISerializationProvider serializationProvider, IRPCProvider rpcProvider,
            ABIProviderImpl abiProvider, ISignatureProvider signatureProvider) {
        this.serializationProvider = serializationProvider;
        this.rpcProvider = rpcProvider;
        this.abiProvider = abiProvider;
        this.signatureProvider = signatureProvider;
    }

    public void prepare(List<Action> actions) {
        if (actions.isEmpty()) {
            throw new IllegalArgumentException("A transaction needs at least one action.");
        }
        JsonObject info = JsonParser.parseString(rpcProvider.getInfo()).getAsJsonObject();
        chainId = info.get("chain_id").getAsString();
        JsonObject blockRequest = new JsonObject();
        blockRequest.add("block_num_or_id", info.get("head_block_num"));
        JsonObject block = JsonParser.parseString(rpcProvider.getBlock(body(blockRequest))).getAsJsonObject();

        JsonArray actionsJson = new JsonArray();
        for (Action action : actions) {
            if (!declares(abiProvider.getAbi(action.getAccount()), action.getName())) {
                throw new IllegalArgumentException(
                        "Contract " + action.getAccount() + " has no action " + action.getName() + ".");
            }
            JsonArray authorization = new JsonArray();
            for (Authorization auth : action.getAuthorization()) {
                JsonObject authJson = new JsonObject();
                authJson.addProperty("actor", auth.getActor());
                authJson.addProperty("permission", auth.getPermission());
                authorization.add(authJson);
            }
            JsonObject actionJson = new JsonObject();
            actionJson.addProperty("account", action.getAccount());
            actionJson.addProperty("name", action.getName());
            actionJson.add("authorization", authorization);
            actionJson.add("data", JsonParser.parseString(action.getData()).getAsJsonObject());
            actionsJson.add(actionJson);
        }
        transaction = new JsonObject();
        transaction.addProperty("expiration",
                LocalDateTime.parse(info.get("head_block_time").getAsString()).plusSeconds(EXPIRATION_SECONDS).toString());
        transaction.add("ref_block_num", block.get("block_num"));
        transaction.add("ref_block_prefix", block.get("ref_block_prefix"));
        transaction.add("actions", actionsJson);
        serializedTransaction = serializationProvider.serializeTransaction(transaction.toString());
        signatures = null;
    }

    /** Pins the public keys to sign with, so sign() does not ask the chain for them. */
    public void setRequiredKeys(List<String> requiredKeys) {
        this.requiredKeys = new ArrayList<>(requiredKeys);
    }

    public boolean sign() {
        if (serializedTransaction == null) {
            throw new IllegalStateException("prepare must run before sign.");
        }
        if (requiredKeys == null) {
            JsonArray available = new JsonArray();
            signatureProvider.getAvailableKeys().forEach(available::add);
            JsonObject request = new JsonObject();
            request.add("transaction", transaction);
            request.add("available_keys", available);
            JsonObject response = JsonParser.parseString(rpcProvider.getRequiredKeys(body(request))).getAsJsonObject();
            requiredKeys = new ArrayList<>();
            response.getAsJsonArray("required_keys").forEach(key -> requiredKeys.add(key.getAsString()));
        }
        signatures = signatureProvider.signTransaction(chainId, serializedTransaction, requiredKeys);
        return true;
    }

    public List<String> getSignatures() {
        return signatures;
    }

    public String getSerializedTransaction() {
        return serializedTransaction;
    }

    private static boolean declares(JsonObject abi, String actionName) {
        for (JsonElement action : abi.getAsJsonArray("actions")) {
            if (action.getAsJsonObject().get("name").getAsString().equals(actionName)) {
                return true;
            }
        }
        return false;
    }

    private static RequestBody body(JsonObject json) {
        return RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
