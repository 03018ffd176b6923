package standin;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphqlErrorBuilder;
import graphql.execution.CoercedVariables;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import standin.StandInData.Community;
import standin.StandInData.Notification;
import standin.StandInData.PasswordReset;
import standin.StandInData.PushToken;
import standin.StandInData.Session;
import standin.StandInData.User;

/**
 * The GraphQL side of the stand-in server: graphql-java runs the app's operations against schema.graphqls, and the
 * resolvers here answer them from {@link StandInData}. Errors carry their code in extensions.code, the way the
 * app's ApolloErrorProcessor reads it.
 */
final class StandInApi {

    static final String SESSION_COOKIE = "session";

    /** An error the app knows by its code (ErrorConstants). */
    static final class CodedError extends RuntimeException {
        final String code;

        CodedError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What one HTTP request brings in (session cookie, CSRF header) and takes out (a new session cookie). */
    static final class Call {
        final String sessionToken;
        final String csrfToken;
        String setCookie;

        Call(String sessionToken, String csrfToken) {
            this.sessionToken = sessionToken;
            this.csrfToken = csrfToken;
        }
    }

    /** Dates go over the wire as epoch milliseconds in a string, as the app's DateCustomTypeAdapter reads them. */
    private static final GraphQLScalarType DATE = GraphQLScalarType.newScalar().name("Date").coercing(new Coercing<Long, String>() {
        @Override
        public String serialize(Object value, GraphQLContext context, Locale locale) {
            return String.valueOf(((Number) value).longValue());
        }

        @Override
        public Long parseValue(Object input, GraphQLContext context, Locale locale) {
            return Long.parseLong(input.toString());
        }

        @Override
        public Long parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return input instanceof IntValue ? ((IntValue) input).getValue().longValue() : Long.parseLong(((StringValue) input).getValue());
        }
    }).build();

    /** A page size: a plain integer. */
    private static final GraphQLScalarType PAGINATION_AMOUNT = GraphQLScalarType.newScalar().name("PaginationAmount").coercing(new Coercing<Integer, Integer>() {
        @Override
        public Integer serialize(Object value, GraphQLContext context, Locale locale) {
            return ((Number) value).intValue();
        }

        @Override
        public Integer parseValue(Object input, GraphQLContext context, Locale locale) {
            return ((Number) input).intValue();
        }

        @Override
        public Integer parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return ((IntValue) input).getValue().intValue();
        }
    }).build();

    /** What a chain action of a logged-in user changes in the data, by action name. */
    interface ActionHandler {
        void apply(User user, StandInChain.Action action);
    }

    final StandInData data;
    final StandInChain chain;
    /** The actions the transact mutations accept besides updateauth (which the chain applies itself). */
    final Map<String, ActionHandler> actions = new HashMap<>();
    private final GraphQL graphQL;
    private final SecureRandom random = new SecureRandom();

    StandInApi(StandInData data, StandInChain chain, InputStream schema) {
        this.data = data;
        this.chain = chain;
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
            .scalar(DATE)
            .scalar(PAGINATION_AMOUNT)
            .type("Query", type -> type
                .dataFetcher("appConfig", env -> map("jalvolia", data.jalvolia))
                .dataFetcher("categories", env -> data.categories)
                .dataFetcher("loginInfo", this::loginInfo)
                .dataFetcher("me", this::me)
                .dataFetcher("validatePasswordResetToken", env -> map("valid", passwordReset(env.getArgument("resetToken")) != null))
                .dataFetcher("myNotificationCheckTimestamp", this::notificationCheck))
            .type("Mutation", type -> type
                .dataFetcher("login", this::login)
                .dataFetcher("transact", this::transact)
                .dataFetcher("likeTransact", this::transact)
                .dataFetcher("commentTransact", this::transact)
                .dataFetcher("voiceItTransact", this::transact)
                .dataFetcher("postTransact", this::transact)
                .dataFetcher("registerToken", this::registerToken)
                .dataFetcher("initiatePasswordReset", this::initiatePasswordReset)
                .dataFetcher("updatePassword", this::updatePassword))
            .type("Profile", type -> type
                .dataFetcher("followersCount", env -> followers(env.<User>getSource()))
                .dataFetcher("followingCount", env -> env.<User>getSource().following.size())
                .dataFetcher("hasCommunities", env -> hasCommunities(env.<User>getSource()))
                .dataFetcher("verifications", env -> map("liveness", env.<User>getSource().liveness))
                .dataFetcher("referrer", env -> referrer(env.<User>getSource())));
        // The parts of the API that the app's jobs use each add their resolvers and actions.
        new StandInPosts(this).wire(wiring);
        new StandInProfiles(this).wire(wiring);
        new StandInFeed(this).wire(wiring);
        new StandInSignup(this).wire(wiring);
        new StandInCommunities(this).wire(wiring);
        new StandInNotifications(this).wire(wiring);
        new StandInPostEditing(this).wire(wiring);
        new StandInModeration(this).wire(wiring);
        this.graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(new InputStreamReader(schema, StandardCharsets.UTF_8)), wiring.build()))
            .defaultDataFetcherExceptionHandler(parameters -> {
                Throwable e = parameters.getException();
                String code = e instanceof CodedError ? ((CodedError) e).code : "INTERNAL_SERVER_ERROR";
                return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError()
                    .message(String.valueOf(e.getMessage()))
                    .path(parameters.getPath())
                    .location(parameters.getSourceLocation())
                    .extensions(map("code", code))
                    .build()).build());
            })
            .build();
    }

    /** Runs one operation; the caller holds the data lock. */
    Map<String, Object> execute(String query, String operationName, Map<String, Object> variables, Call call) {
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput(query)
            .operationName(operationName)
            .variables(variables)
            .graphQLContext(Map.of(Call.class, call)));
        return result.toSpecification();
    }

    // Queries

    private Object loginInfo(DataFetchingEnvironment env) {
        User user = data.userByUsername(env.getArgument("username"));
        if (user == null) {
            throw new CodedError("INVALID_REQUEST", "No user is named " + env.getArgument("username"));
        }
        return map("native_account", user.nativeAccount, "voice_id", user.account);
    }

    /** The logged-in user of the request; AUTHENTICATION_FAILED without a valid session. */
    User me(DataFetchingEnvironment env) {
        User user = viewer(env);
        if (user == null) {
            throw new CodedError("AUTHENTICATION_FAILED", "Log in first");
        }
        return user;
    }

    /** The logged-in user of the request, or null. */
    User viewer(DataFetchingEnvironment env) {
        Call call = env.getGraphQlContext().get(Call.class);
        Session session = call.sessionToken == null ? null : data.sessions.get(call.sessionToken);
        if (session == null || !session.csrfToken.equals(call.csrfToken) || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return data.users.get(session.account);
    }

    /** When the user last viewed the notifications and when the newest one came; the app compares the two. */
    private Object notificationCheck(DataFetchingEnvironment env) {
        User user = me(env);
        Long last = null;
        for (Notification notification : data.notifications) {
            if (notification.receiver.equals(user.account) && (last == null || notification.createdAt > last)) {
                last = notification.createdAt;
            }
        }
        return map("lastTimeViewed", user.notificationsViewedAt == 0 ? null : user.notificationsViewedAt, "latestNotification", last);
    }

    private int followers(User user) {
        int count = 0;
        for (User other : data.users.values()) {
            if (other.following.contains(user.account)) {
                count++;
            }
        }
        return count;
    }

    private boolean hasCommunities(User user) {
        for (Community community : data.communities.values()) {
            if (community.members.containsKey(user.account)) {
                return true;
            }
        }
        return false;
    }

    private Object referrer(User user) {
        User referrer = user.referrer == null ? null : data.users.get(user.referrer);
        return referrer == null ? null : map("account", referrer.account, "username", referrer.username);
    }

    // Mutations

    /**
     * A login is a signed voice.b1::login action whose voice_user belongs to the signing account. It opens a session
     * until the action's expiration (UTC, no zone suffix): the token goes out as a cookie, the CSRF token in the answer.
     */
    private Object login(DataFetchingEnvironment env) {
        StandInChain.Action action = push(env).get(0);
        User user = action.name.equals("login") ? data.users.get(action.data.get("voice_user").getAsString()) : null;
        if (user == null || !user.nativeAccount.equals(action.actor)) {
            throw new CodedError("UNAUTHORIZED", "The transaction is not a login of its signer");
        }
        long expiresAt = LocalDateTime.parse(action.data.get("expiration").getAsString()).toInstant(ZoneOffset.UTC).toEpochMilli();
        String token = randomToken();
        Session session = new Session(user.account, randomToken(), expiresAt);
        data.sessions.put(token, session);
        env.getGraphQlContext().<Call>get(Call.class).setCookie = SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly";
        return map("success", true, "csrfToken", session.csrfToken, "androidIntercomToken", null,
            "userPII", map("fullName", user.name, "email", user.email));
    }

    /**
     * A signed transaction of a logged-in user: each action must be one the parts handle (the chain applies
     * updateauth itself), signed by the user's own chain account.
     */
    Object transact(DataFetchingEnvironment env) {
        User user = me(env);
        List<StandInChain.Action> pushed = push(env);
        for (StandInChain.Action action : pushed) {
            if (!action.name.equals("updateauth") && (!actions.containsKey(action.name) || !user.nativeAccount.equals(action.actor))) {
                throw new CodedError("INVALID_TRANSACTION", "Unknown action " + action.account + "::" + action.name);
            }
        }
        for (StandInChain.Action action : pushed) {
            if (!action.name.equals("updateauth")) {
                actions.get(action.name).apply(user, action);
            }
        }
        return transactionData(env);
    }

    @SuppressWarnings("unchecked")
    private Object registerToken(DataFetchingEnvironment env) {
        User user = me(env);
        Map<String, Object> info = env.getArgument("tokenInfo");
        PushToken token = new PushToken();
        token.token = (String) info.get("token");
        token.platform = (String) info.get("platform");
        token.notificationTypes = (List<String>) info.get("notificationTypes");
        token.notificationsEnabled = (Boolean) info.get("notificationsEnabled");
        if (token.notificationTypes == null && token.notificationsEnabled == null && user.pushToken != null) {
            // A registration that carries no settings keeps the stored ones.
            token.notificationTypes = user.pushToken.notificationTypes;
            token.notificationsEnabled = user.pushToken.notificationsEnabled;
        }
        user.pushToken = token;
        return map("success", true);
    }

    /** A reset of a known address gets a token for an hour (the e-mail is not sent); any address is answered alike. */
    private Object initiatePasswordReset(DataFetchingEnvironment env) {
        String email = env.getArgument("email");
        for (User user : data.users.values()) {
            if (email.equalsIgnoreCase(user.email)) {
                data.passwordResets.put(randomToken(), new PasswordReset(user.account, System.currentTimeMillis() + 3_600_000));
            }
        }
        return map("success", true);
    }

    /** A valid token, used once, gives its account the keys of the new password. */
    private Object updatePassword(DataFetchingEnvironment env) {
        PasswordReset reset = passwordReset(env.getArgument("passwordResetToken"));
        if (reset == null) {
            throw new CodedError("INVALID_REQUEST", "The password reset link is expired or unknown");
        }
        data.passwordResets.remove(env.<String>getArgument("passwordResetToken"));
        User user = data.users.get(reset.account);
        chain.resetKeys(user.nativeAccount, env.getArgument("ownerKey"), env.getArgument("activeKey"));
        return map("nativeAccount", user.nativeAccount, "voiceId", user.account, "username", user.username);
    }

    private PasswordReset passwordReset(String token) {
        PasswordReset reset = data.passwordResets.get(token);
        return reset == null || reset.expiresAt < System.currentTimeMillis() ? null : reset;
    }

    /** Verifies the signed transaction of a PushTransactionInput argument on the chain and returns its actions. */
    @SuppressWarnings("unchecked")
    List<StandInChain.Action> push(DataFetchingEnvironment env) {
        Map<String, Object> signedTx = env.getArgument("signedTx");
        try {
            return chain.push((List<String>) signedTx.get("signatures"), (String) signedTx.get("serializedTransaction"));
        } catch (IllegalArgumentException e) {
            throw new CodedError("INVALID_TRANSACTION", e.getMessage());
        }
    }

    /** The answer to a pushed transaction: its id (sha256 of the packed transaction), the head block and the time. */
    Object transactionData(DataFetchingEnvironment env) {
        Map<String, Object> signedTx = env.getArgument("signedTx");
        byte[] packed = HexFormat.of().parseHex((String) signedTx.get("serializedTransaction"));
        int block = com.google.gson.JsonParser.parseString(chain.handle("/v1/chain/get_info", "{}"))
            .getAsJsonObject().get("head_block_num").getAsInt();
        return map("blockNumber", block, "hash", sha256(packed), "timestamp", System.currentTimeMillis(), "error", null);
    }

    static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String randomToken() {
        return new BigInteger(130, random).toString(32);
    }

    /** A response object from key-value pairs; values may be null. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
