package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import standin.StandInData.Invite;
import standin.StandInData.Signup;
import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Sign-up by invitation on the stand-in server: the invite code's state, the start of a human sign-up with a full
 * name, the username rules, and the completion that creates the user and opens its chain account. The face scan
 * between start and completion is the face-scan vendor's, which refuses here (its licence check stays in force):
 * no session token is issued, so a sign-up only gets past the scan in the seed data.
 */
final class StandInSignup {

    /** Usernames: lower-case letters and digits, as the app checks them before asking. */
    private static final String USERNAME = "[a-z0-9]+";
    private static final int USERNAME_MIN = 3;
    private static final int USERNAME_MAX = 16;
    /** The characters of a chain account name. */
    private static final String CHAIN_NAME = "abcdefghijklmnopqrstuvwxyz12345";

    private final StandInApi api;
    private final StandInData data;
    private final SecureRandom random = new SecureRandom();

    StandInSignup(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("invitation", env -> invitation(invite(env)))
            .dataFetcher("signupInfo", env -> signupInfo(invite(env)))
            .dataFetcher("isValidUsername", env -> map("errors", usernameErrors(env.getArgument("username"))))
            .dataFetcher("humanSignupSessionToken", env -> {
                throw new StandInApi.CodedError("SERVER_ERROR", "The face-scan server refuses: its licence check fails");
            }));
        wiring.type("Mutation", builder -> builder
            .dataFetcher("humanSignupStart", this::start)
            .dataFetcher("humanSignupComplete", this::complete));
    }

    /** The invitation of the inviteCode argument; INVITATION_INVALID for a code never issued. */
    private Invite invite(DataFetchingEnvironment env) {
        Invite invite = data.invite(env.getArgument("inviteCode"));
        if (invite == null) {
            throw new StandInApi.CodedError("INVITATION_INVALID", "No invitation has this code");
        }
        return invite;
    }

    /** An invitation is completed once a sign-up started with it, its sign-up completed once the user exists. */
    private Object invitation(Invite invite) {
        return map("code", invite.code, "email", invite.email, "completed", invite.signup != null,
            "expired", expired(invite), "completedSignup", complete(invite),
            "firstName", invite.firstName, "lastName", invite.lastName);
    }

    private Object signupInfo(Invite invite) {
        Signup signup = invite.signup;
        return signup == null ? null : map("reference", signup.reference, "inviteCode", invite.code,
            "fullName", signup.fullName, "email", invite.email, "lastSignupStep", signup.lastSignupStep);
    }

    /** What is wrong with a username: its characters, its length, or that a user has it; empty when it is free. */
    private List<String> usernameErrors(String username) {
        List<String> errors = new ArrayList<>();
        if (!username.matches(USERNAME)) {
            errors.add("USERNAME_INVALID_CHARACTERS");
        }
        if (username.length() < USERNAME_MIN || username.length() > USERNAME_MAX) {
            errors.add("USERNAME_INVALID_LENGTH");
        }
        if (data.userByUsername(username) != null) {
            errors.add("USERNAME_EXISTS");
        }
        return errors;
    }

    /**
     * Starts (or starts again) the sign-up of a live, unused invitation for its own e-mail address, with a full
     * name and both affirmations; answers the sign-up's new reference.
     */
    private Object start(DataFetchingEnvironment env) {
        Invite invite = invite(env);
        String fullName = env.getArgument("fullName");
        if (expired(invite)) {
            throw new StandInApi.CodedError("INVITATION_EXPIRED", "The invitation has expired");
        } else if (complete(invite)) {
            throw new StandInApi.CodedError("INVITATION_COMPLETED", "The invitation was used to sign up already");
        } else if (fullName.isBlank()) {
            throw new StandInApi.CodedError("FULL_NAME_EMPTY", "A full name is needed");
        } else if (!env.<Boolean>getArgument("ageAffirmed")) {
            throw new StandInApi.CodedError("AGE_NOT_AFFIRMED", "The age is not affirmed");
        } else if (!env.<Boolean>getArgument("termsAffirmed")) {
            throw new StandInApi.CodedError("TERMS_NOT_AFFIRMED", "The terms are not affirmed");
        } else if (!invite.email.equalsIgnoreCase(env.getArgument("email"))) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "The invitation was sent to another address");
        }
        for (User user : data.users.values()) {
            if (invite.email.equalsIgnoreCase(user.email)) {
                throw new StandInApi.CodedError("EMAIL_EXISTS", "A user has this e-mail address");
            }
        }
        Signup signup = new Signup();
        signup.reference = api.randomToken();
        signup.fullName = fullName;
        signup.lastSignupStep = "HumanSignupStarted";
        invite.signup = signup;
        return map("reference", signup.reference);
    }

    /**
     * Completes a sign-up that passed the face scan: a free, well-formed username and the public keys of the
     * user's password. The user is created (voice id "username.voice", invited by the invitation's sender) with a
     * new chain account that holds the keys.
     */
    private Object complete(DataFetchingEnvironment env) {
        Invite invite = null;
        for (Invite candidate : data.invites) {
            if (candidate.signup != null && candidate.signup.reference.equals(env.getArgument("reference"))) {
                invite = candidate;
            }
        }
        if (invite == null) {
            throw new StandInApi.CodedError("REFERENCE_INVALID", "No sign-up has this reference");
        } else if (!invite.signup.lastSignupStep.equals("HumanSignupEnrolled")) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "The sign-up is at " + invite.signup.lastSignupStep);
        }
        String username = env.getArgument("username");
        List<String> errors = usernameErrors(username);
        if (!errors.isEmpty()) {
            throw new StandInApi.CodedError(errors.contains("USERNAME_EXISTS") ? "USERNAME_EXISTS" : "INVALID_REQUEST",
                "The username is refused: " + errors);
        }
        String nativeAccount = newChainAccountName();
        try {
            api.chain.createAccount(nativeAccount, env.getArgument("publicKeyOwner"), env.getArgument("publicKeyActive"));
        } catch (IllegalArgumentException e) {
            throw new StandInApi.CodedError("INVALID_REQUEST", e.getMessage());
        }
        User user = new User();
        user.account = username + ".voice";
        user.username = username;
        user.name = invite.signup.fullName;
        user.email = invite.email;
        user.nativeAccount = nativeAccount;
        user.liveness = true;
        user.dateJoined = System.currentTimeMillis();
        user.referrer = invite.inviter;
        data.users.put(user.account, user);
        invite.signup.lastSignupStep = "HumanSignupComplete";
        invite.signup.account = user.account;
        return map("completed", true);
    }

    private static boolean expired(Invite invite) {
        return invite.expiresAt < System.currentTimeMillis();
    }

    private static boolean complete(Invite invite) {
        return invite.signup != null && invite.signup.lastSignupStep.equals("HumanSignupComplete");
    }

    /** A free chain account name: 12 characters of a-z and 1-5. */
    private String newChainAccountName() {
        while (true) {
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                name.append(CHAIN_NAME.charAt(random.nextInt(CHAIN_NAME.length())));
            }
            boolean taken = false;
            for (User user : data.users.values()) {
                taken |= user.nativeAccount.equals(name.toString());
            }
            if (!taken) {
                return name.toString();
            }
        }
    }
}
