/*
 * The chain side of the stand-in server: a small in-memory EOSIO-like chain in place of the app's chain RPC,
 * which can't be had. It keeps accounts with their permissions and keys, produces a block every half second
 * that someone looks (lazily), serves the contract ABIs (the action names of voice.b1 and eosio), and accepts
 * signed transactions: it checks each signature against the actors' keys, applies eosio::updateauth to its
 * own key store (all of a transaction's changes or none) and hands the actions back to the server.
 * Formats: those of the eosio-java stand-ins (stubs/one/block/eosiojava): keys and signatures as in EosKeys,
 * a transaction as described in TransactionProcessor, packed as in AbiEosSerializationProviderImpl.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import one.block.eosiojava.utilities.EosKeys;
import org.bouncycastle.jcajce.provider.digest.SHA256;
import org.bouncycastle.util.encoders.Hex;

public class StandInChain {
    /** An action of a pushed transaction: contract account, action name, first authorizing actor, data. */
    public static class Action {
        public final String account, name, actor;
        public final JsonObject data;

        Action(String account, String name, String actor, JsonObject data) {
            this.account = account;
            this.name = name;
            this.actor = actor;
            this.data = data;
        }
    }

    private static class Permission {
        final String parent;
        final int threshold;
        final Map<String, Integer> keys;

        Permission(String parent, int threshold, Map<String, Integer> keys) {
            this.parent = parent;
            this.threshold = threshold;
            this.keys = keys;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final long BLOCK_MILLIS = 500;
    /** The contracts' ABIs: the actions each contract account declares. */
    private static final Map<String, List<String>> ABIS = Map.of(
            "voice.b1", List.of("login", "like", "follow", "cllctincome", "comment", "voiceit", "updtprofile", "post",
                    "editpost"),
            "eosio", List.of("updateauth"));

    private final String chainId = Hex.toHexString(new SHA256.Digest().digest("stand-in chain".getBytes(StandardCharsets.UTF_8)));
    /** Block n's time is at index n - 1. */
    private final List<LocalDateTime> blocks = new ArrayList<>();
    /** Accounts by name: their permissions by name. */
    private final Map<String, Map<String, Permission>> accounts = new HashMap<>();

    public StandInChain() {
        blocks.add(now());
    }

    /** Answers a chain RPC call (.../v1/chain/<call>) with JSON. */
    public synchronized String handle(String path, String jsonBody) {
        int at = path.indexOf("/v1/chain/");
        if (at < 0) {
            throw new IllegalArgumentException("Not a chain call: " + path);
        }
        JsonObject body = jsonBody == null || jsonBody.isBlank() ? new JsonObject()
                : JsonParser.parseString(jsonBody).getAsJsonObject();
        switch (path.substring(at + "/v1/chain/".length())) {
            case "get_info":
                return info().toString();
            case "get_block":
                return block(body.get("block_num_or_id").getAsInt()).toString();
            case "get_raw_abi":
                return rawAbi(body.get("account_name").getAsString()).toString();
            case "get_required_keys":
                return requiredKeys(body).toString();
            case "get_account":
                return account(body.get("account_name").getAsString()).toString();
            default:
                throw new IllegalArgumentException("Unknown chain call: " + path);
        }
    }

    public synchronized void createAccount(String accountName, String ownerPublicKey, String activePublicKey) {
        if (accounts.containsKey(accountName)) {
            throw new IllegalArgumentException("Account exists: " + accountName);
        }
        EosKeys.curveOf(ownerPublicKey, "PUB");
        EosKeys.curveOf(activePublicKey, "PUB");
        Map<String, Permission> permissions = new LinkedHashMap<>();
        permissions.put("owner", new Permission("", 1, new LinkedHashMap<>(Map.of(ownerPublicKey, 1))));
        permissions.put("active", new Permission("owner", 1, new LinkedHashMap<>(Map.of(activePublicKey, 1))));
        accounts.put(accountName, permissions);
    }

    /** A password reset: the account's owner and active keys become the given ones. */
    public synchronized void resetKeys(String accountName, String ownerPublicKey, String activePublicKey) {
        accounts.remove(accountName);
        createAccount(accountName, ownerPublicKey, activePublicKey);
    }

    /**
     * Accepts a signed transaction: every signature must come from a key of an actor, every authorization must
     * be met by the signing keys, and the transaction must be unexpired, on a known block and call declared
     * actions. Then updateauth actions change this chain's keys, and the actions are returned.
     */
    public synchronized List<Action> push(List<String> signatures, String packedTransaction) {
        JsonObject transaction;
        try {
            transaction = JsonParser.parseString(
                    new String(Hex.decode(packedTransaction), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Malformed transaction.", e);
        }
        if (LocalDateTime.parse(transaction.get("expiration").getAsString()).isBefore(now())) {
            throw new IllegalArgumentException("The transaction has expired.");
        }
        int refBlock = transaction.get("ref_block_num").getAsInt();
        if (refBlock < 1 || refBlock > blocks.size()
                || transaction.get("ref_block_prefix").getAsLong() != block(refBlock).get("ref_block_prefix").getAsLong()) {
            throw new IllegalArgumentException("The transaction refers to an unknown block.");
        }
        JsonArray actions = transaction.getAsJsonArray("actions");
        if (actions.size() == 0) {
            throw new IllegalArgumentException("The transaction has no actions.");
        }

        byte[] digest = EosKeys.transactionDigest(chainId, packedTransaction);
        Set<String> actorKeys = new LinkedHashSet<>();
        for (JsonElement action : actions) {
            for (JsonElement auth : action.getAsJsonObject().getAsJsonArray("authorization")) {
                permissions(auth.getAsJsonObject().get("actor").getAsString())
                        .values().forEach(permission -> actorKeys.addAll(permission.keys.keySet()));
            }
        }
        Set<String> signedKeys = new LinkedHashSet<>();
        for (String signature : signatures) {
            String signer = actorKeys.stream().filter(key -> EosKeys.verify(key, digest, signature)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("A signature matches no key of the actors."));
            signedKeys.add(signer);
        }

        List<Action> result = new ArrayList<>();
        Map<String, Permission> updates = new LinkedHashMap<>();
        for (JsonElement element : actions) {
            JsonObject action = element.getAsJsonObject();
            String account = action.get("account").getAsString();
            String name = action.get("name").getAsString();
            if (!ABIS.getOrDefault(account, List.of()).contains(name)) {
                throw new IllegalArgumentException("Contract " + account + " has no action " + name + ".");
            }
            JsonArray authorization = action.getAsJsonArray("authorization");
            if (authorization.size() == 0) {
                throw new IllegalArgumentException("Action " + name + " has no authorization.");
            }
            for (JsonElement auth : authorization) {
                String actor = auth.getAsJsonObject().get("actor").getAsString();
                String permission = auth.getAsJsonObject().get("permission").getAsString();
                if (authority(actor, permission, signedKeys::contains) == null) {
                    throw new IllegalArgumentException("Missing authority of " + actor + "@" + permission + ".");
                }
            }
            String actor = authorization.get(0).getAsJsonObject().get("actor").getAsString();
            JsonObject data = action.getAsJsonObject("data");
            if (name.equals("updateauth")) {
                if (!data.get("account").getAsString().equals(actor)) {
                    throw new IllegalArgumentException("updateauth must be authorized by the account it changes.");
                }
                updates.put(actor + "@" + data.get("permission").getAsString(), permissionOf(data));
            }
            result.add(new Action(account, name, actor, data));
        }
        updates.forEach((key, permission) -> {
            int at = key.indexOf('@');
            permissions(key.substring(0, at)).put(key.substring(at + 1), permission);
        });
        blocks.add(now());
        return result;
    }

    private JsonObject info() {
        if (ChronoUnit.MILLIS.between(blocks.get(blocks.size() - 1), now()) >= BLOCK_MILLIS) {
            blocks.add(now());
        }
        JsonObject info = new JsonObject();
        info.addProperty("chain_id", chainId);
        info.addProperty("head_block_num", blocks.size());
        info.addProperty("head_block_id", blockId(blocks.size()));
        info.addProperty("head_block_time", TIME.format(blocks.get(blocks.size() - 1)));
        return info;
    }

    /** A block; its ref_block_prefix is the third 4 bytes of its id. */
    private JsonObject block(int number) {
        if (number < 1 || number > blocks.size()) {
            throw new IllegalArgumentException("Unknown block: " + number);
        }
        JsonObject block = new JsonObject();
        block.addProperty("block_num", number);
        block.addProperty("id", blockId(number));
        block.addProperty("timestamp", TIME.format(blocks.get(number - 1)));
        block.addProperty("ref_block_prefix", Long.parseLong(blockId(number).substring(16, 24), 16));
        return block;
    }

    private JsonObject rawAbi(String accountName) {
        List<String> actionNames = ABIS.get(accountName);
        if (actionNames == null) {
            throw new IllegalArgumentException("No contract on account: " + accountName);
        }
        JsonArray actions = new JsonArray();
        for (String name : actionNames) {
            JsonObject action = new JsonObject();
            action.addProperty("name", name);
            actions.add(action);
        }
        JsonObject abi = new JsonObject();
        abi.add("actions", actions);
        JsonObject response = new JsonObject();
        response.addProperty("account_name", accountName);
        response.add("abi", abi);
        return response;
    }

    /** The available keys that the transaction's authorizations need. */
    private JsonObject requiredKeys(JsonObject request) {
        Set<String> available = new LinkedHashSet<>();
        request.getAsJsonArray("available_keys").forEach(key -> available.add(key.getAsString()));
        Set<String> required = new LinkedHashSet<>();
        for (JsonElement action : request.getAsJsonObject("transaction").getAsJsonArray("actions")) {
            for (JsonElement auth : action.getAsJsonObject().getAsJsonArray("authorization")) {
                String actor = auth.getAsJsonObject().get("actor").getAsString();
                String permission = auth.getAsJsonObject().get("permission").getAsString();
                List<String> keys = authority(actor, permission, available::contains);
                if (keys == null) {
                    throw new IllegalArgumentException(
                            "The available keys don't satisfy " + actor + "@" + permission + ".");
                }
                required.addAll(keys);
            }
        }
        JsonArray keys = new JsonArray();
        required.forEach(keys::add);
        JsonObject response = new JsonObject();
        response.add("required_keys", keys);
        return response;
    }

    private JsonObject account(String accountName) {
        JsonArray permissions = new JsonArray();
        permissions(accountName).forEach((name, permission) -> {
            JsonArray keys = new JsonArray();
            permission.keys.forEach((key, weight) -> {
                JsonObject keyWeight = new JsonObject();
                keyWeight.addProperty("key", key);
                keyWeight.addProperty("weight", weight);
                keys.add(keyWeight);
            });
            JsonObject auth = new JsonObject();
            auth.addProperty("threshold", permission.threshold);
            auth.add("keys", keys);
            auth.add("accounts", new JsonArray());
            auth.add("waits", new JsonArray());
            JsonObject json = new JsonObject();
            json.addProperty("perm_name", name);
            json.addProperty("parent", permission.parent);
            json.add("required_auth", auth);
            permissions.add(json);
        });
        JsonObject account = new JsonObject();
        account.addProperty("account_name", accountName);
        account.addProperty("head_block_num", blocks.size());
        account.addProperty("head_block_time", TIME.format(blocks.get(blocks.size() - 1)));
        account.add("permissions", permissions);
        return account;
    }

    /**
     * Keys that meet the threshold of the actor's permission, or else of a parent permission, taking only keys
     * that pass the test; null when none does.
     */
    private List<String> authority(String actor, String permissionName, Predicate<String> usable) {
        Map<String, Permission> permissions = permissions(actor);
        for (Permission permission = permissions.get(permissionName); permission != null;
                permission = permissions.get(permission.parent)) {
            List<String> keys = new ArrayList<>();
            int weight = 0;
            for (Map.Entry<String, Integer> key : permission.keys.entrySet()) {
                if (usable.test(key.getKey()) && weight < permission.threshold) {
                    keys.add(key.getKey());
                    weight += key.getValue();
                }
            }
            if (weight >= permission.threshold) {
                return keys;
            }
        }
        return null;
    }

    /** The permission that updateauth data {account, permission, parent, auth{threshold, keys}} sets. */
    private static Permission permissionOf(JsonObject data) {
        JsonObject auth = data.getAsJsonObject("auth");
        Map<String, Integer> keys = new LinkedHashMap<>();
        for (JsonElement key : auth.getAsJsonArray("keys")) {
            String publicKey = key.getAsJsonObject().get("key").getAsString();
            EosKeys.curveOf(publicKey, "PUB");
            keys.put(publicKey, key.getAsJsonObject().get("weight").getAsInt());
        }
        int threshold = auth.get("threshold").getAsInt();
        if (threshold < 1 || keys.values().stream().mapToInt(Integer::intValue).sum() < threshold) {
            throw new IllegalArgumentException("updateauth leaves a permission that can't be met.");
        }
        return new Permission(data.get("parent").getAsString(), threshold, keys);
    }

    private Map<String, Permission> permissions(String accountName) {
        Map<String, Permission> permissions = accounts.get(accountName);
        if (permissions == null) {
            throw new IllegalArgumentException("Unknown account: " + accountName);
        }
        return permissions;
    }

    private String blockId(int number) {
        return Hex.toHexString(new SHA256.Digest().digest((chainId + ":" + number).getBytes(StandardCharsets.UTF_8)));
    }

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS);
    }
}
