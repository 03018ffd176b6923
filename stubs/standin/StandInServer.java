package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: its GraphQL server (Apollo client with automatic
 * persisted queries), its file upload service and the EOSIO chain RPC. One small server on 127.0.0.1 and a free
 * port, started by the app's launcher and by the tests, which point the app's endpoints at {@link #url()}:
 * <ul>
 * <li>{@code /graphql}: GET for queries, POST for mutations, run by {@link StandInApi};</li>
 * <li>{@code POST /files} (multipart part "file") returns the file's key, {@code GET /files/{key}} its bytes;</li>
 * <li>{@code /v1/chain/...}: answered by {@link StandInChain}, which also holds the chain accounts and their keys.</li>
 * </ul>
 * Its data lives in memory ({@link StandInData}, seeded from seed.json) and every answer is computed from it.
 * NanoHTTPD serves it; it sends header names as given, the session's {@code Set-Cookie} as HTTP/1.1 servers usually do.
 */
public final class StandInServer {

    private static final String JSON = "application/json; charset=utf-8";
    /** Lists go out element by element: Gson can't reflect on the JDK's own (e.g. empty) list classes. */
    private static final Gson GSON = new GsonBuilder().serializeNulls()
        .registerTypeHierarchyAdapter(Collection.class, (JsonSerializer<Collection<?>>) (list, type, context) -> {
            JsonArray array = new JsonArray();
            list.forEach(item -> array.add(context.serialize(item)));
            return array;
        }).create();

    private final StandInData data;
    private final StandInChain chain = new StandInChain();
    private final StandInApi api;
    /** Documents of the persisted queries seen so far, by their sha256 hash. */
    private final Map<String, String> persistedQueries = new HashMap<>();
    private final Http http;

    private StandInServer(int port) {
        http = new Http(port);
        data = StandInData.load(StandInServer.class.getResourceAsStream("seed.json"));
        api = new StandInApi(data, chain, StandInServer.class.getResourceAsStream("schema.graphqls"));
    }

    /** Starts a server with the seed data on a free loopback port. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts a server with the seed data on the given loopback port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    /** The base URL, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + http.getListeningPort() + "/";
    }

    public void stop() {
        http.stop();
    }

    /** What the server holds; lock on it while reading. */
    public StandInData data() {
        return data;
    }

    public StandInChain chain() {
        return chain;
    }

    /** Opens the chain account of a seeded user with the given public keys (derived from the user's password). */
    public void seedAccount(String username, String ownerPublicKey, String activePublicKey) {
        synchronized (data) {
            chain.createAccount(data.userByUsername(username).nativeAccount, ownerPublicKey, activePublicKey);
        }
    }

    private final class Http extends NanoHTTPD {

        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            String path = session.getUri();
            boolean post = session.getMethod() == Method.POST;
            try {
                if (path.equals("/files") && post) {
                    Map<String, String> files = new HashMap<>();
                    session.parseBody(files);
                    return upload(files.get("file"));
                }
                String body = post ? new String(session.getInputStream().readNBytes(
                    Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))), StandardCharsets.UTF_8) : null;
                if (path.equals("/graphql")) {
                    return graphql(session, body);
                } else if (path.startsWith("/files/")) {
                    return download(path.substring("/files/".length()));
                } else if (path.startsWith("/v1/chain/")) {
                    return chain(path, body);
                }
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + path);
            } catch (IOException | ResponseException | RuntimeException e) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
            }
        }

        /**
         * A GraphQL request, its fields in the query string (GET) or a JSON body (POST). A persisted-query hash
         * without a document is run from the document stored under it, or answered PersistedQueryNotFound so the
         * client sends the document along.
         */
        @SuppressWarnings("unchecked")
        private Response graphql(IHTTPSession session, String postData) {
            JsonObject request = new JsonObject();
            if (postData != null) {
                request = JsonParser.parseString(postData).getAsJsonObject();
            } else {
                for (Map.Entry<String, List<String>> parameter : session.getParameters().entrySet()) {
                    request.addProperty(parameter.getKey(), parameter.getValue().get(0));
                }
            }
            JsonElement extensions = field(request, "extensions");
            String hash = extensions != null && extensions.getAsJsonObject().has("persistedQuery")
                ? extensions.getAsJsonObject().getAsJsonObject("persistedQuery").get("sha256Hash").getAsString() : null;
            JsonElement query = field(request, "query");
            String document;
            synchronized (persistedQueries) {
                document = query != null ? query.getAsString() : persistedQueries.get(hash);
                if (query != null && hash != null) {
                    persistedQueries.put(hash, document);
                }
            }
            if (document == null) {
                return json(Map.of("errors", List.of(Map.of("message", "PersistedQueryNotFound",
                    "extensions", Map.of("code", "PERSISTED_QUERY_NOT_FOUND")))));
            }
            JsonElement operationName = field(request, "operationName");
            JsonElement variables = field(request, "variables");
            StandInApi.Call call = new StandInApi.Call(cookie(session.getHeaders().get("cookie")),
                session.getHeaders().get("x-csrf-token"));
            Map<String, Object> result;
            synchronized (data) {
                result = api.execute(document, operationName == null ? null : operationName.getAsString(),
                    variables == null ? Map.of() : (Map<String, Object>) toJava(variables), call);
            }
            Response response = json(result);
            if (call.setCookie != null) {
                response.addHeader("Set-Cookie", call.setCookie);
            }
            return response;
        }

        /** Stores an uploaded file under its sha256 hash, which it returns as a JSON string. */
        private Response upload(String tempFile) throws IOException {
            if (tempFile == null) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "No part named file");
            }
            byte[] bytes = Files.readAllBytes(Path.of(tempFile));
            String key = StandInApi.sha256(bytes);
            synchronized (data) {
                data.files.put(key, bytes);
            }
            return newFixedLengthResponse(Response.Status.OK, JSON, GSON.toJson(key));
        }

        /** The app asks for files by their key in upper case. */
        private Response download(String key) {
            byte[] bytes;
            synchronized (data) {
                bytes = data.files.get(key.toLowerCase(Locale.ROOT));
            }
            if (bytes == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "No file " + key);
            }
            return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(bytes), bytes.length);
        }

        private Response chain(String path, String body) {
            try {
                String answer;
                synchronized (data) {
                    answer = chain.handle(path, body == null || body.isEmpty() ? "{}" : body);
                }
                return newFixedLengthResponse(Response.Status.OK, JSON, answer);
            } catch (IllegalArgumentException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, JSON,
                    GSON.toJson(Map.of("code", 500, "message", String.valueOf(e.getMessage()))));
            }
        }

        private Response json(Object body) {
            return newFixedLengthResponse(Response.Status.OK, JSON, GSON.toJson(body));
        }
    }

    /** A request field; in a GET the variables and extensions come as JSON text. */
    private static JsonElement field(JsonObject request, String name) {
        JsonElement element = request.get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!name.equals("query") && !name.equals("operationName") && element.isJsonPrimitive()) {
            return JsonParser.parseString(element.getAsString());
        }
        return element;
    }

    /** The session token from a Cookie header, which the app fills with the whole set-cookie value. */
    private static String cookie(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                if (part.trim().startsWith(StandInApi.SESSION_COOKIE + "=")) {
                    return part.trim().substring(StandInApi.SESSION_COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    /** JSON as the engine takes variables: maps, lists, strings, booleans, whole numbers as Integer or Long. */
    private static Object toJava(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        } else if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(item -> list.add(toJava(item)));
            return list;
        } else if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isString()) {
            return primitive.getAsString();
        }
        double number = primitive.getAsDouble();
        if (number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE) {
            long whole = primitive.getAsLong();
            return whole == (int) whole ? (Object) (int) whole : (Object) whole;
        }
        return number;
    }
}
