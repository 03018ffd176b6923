package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import standin.StandInData.Invite;
import standin.StandInData.PollVote;
import standin.StandInData.Report;
import standin.StandInData.ReportCategory;
import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Moderation and the user's own circle on the stand-in server: reports of posts and comments and the polls they
 * open, muted users, and friend invitations (how many a user may send, and how often one may be sent again).
 */
final class StandInModeration {

    /** Invitations each user may send. */
    static final int FRIEND_INVITES_PER_USER = 10;
    /** How long an invitation's code may start a sign-up. */
    static final long FRIEND_INVITE_VALIDITY = 30L * 24 * 60 * 60 * 1000;
    /** How many times one invitation may be sent in all (the first send and the resends). */
    static final int FRIEND_INVITE_SENDS = 3;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final StandInApi api;
    private final StandInData data;

    StandInModeration(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("getActiveReportCategories", env -> map("categories", data.reportCategories))
            .dataFetcher("getContentPollResults", this::pollResults)
            .dataFetcher("mutedUsers", env -> mutedUsers(api.me(env)))
            .dataFetcher("friendInvites", env -> friendInvites(api.me(env))));
        wiring.type("Mutation", builder -> builder
            .dataFetcher("reportContent", this::reportContent)
            .dataFetcher("castContentPollVote", this::castVote)
            .dataFetcher("muteUser", env -> mute(env, true))
            .dataFetcher("unmuteUser", env -> mute(env, false))
            .dataFetcher("sendFriendInvite", this::sendFriendInvite)
            .dataFetcher("resendFriendInvite", this::resendFriendInvite));
        wiring.type("Profile", builder -> builder
            .dataFetcher("muted", env -> {
                User viewer = api.viewer(env);
                return viewer != null && viewer.muted.contains(env.<User>getSource().account);
            }));
        for (String type : new String[]{"Post", "PostFeedPost"}) {
            wiring.type(type, builder -> builder.dataFetcher("has_been_reported",
                env -> isReported(env.<StandInData.Post>getSource().author, env.<StandInData.Post>getSource().post_id, "POST")));
        }
        wiring.type("Comment", builder -> builder.dataFetcher("has_been_reported",
            env -> isReported(env.<StandInData.Comment>getSource().author, env.<StandInData.Comment>getSource().comment_id, "COMMENT")));
    }

    // Reports and polls

    /**
     * A report of another user's existing post or comment in an existing category; one a user per content and
     * category (a repeat is answered as not reported). The content then has a poll in that category.
     */
    private Object reportContent(DataFetchingEnvironment env) {
        User user = api.me(env);
        String author = env.getArgument("entityAuthor");
        String id = env.getArgument("entityId");
        String type = env.getArgument("entityType");
        int categoryId = env.<Integer>getArgument("reportCategoryId");
        requireContent(author, id, type);
        category(categoryId);
        if (author.equals(user.account)) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "Users cannot report their own content");
        }
        for (Report report : data.reports) {
            if (report.reporter.equals(user.account) && same(report.entityAuthor, report.entityId, report.entityType, author, id, type)
                && report.reportCategoryId == categoryId) {
                return map("reported", false, "hasBeenReported", true);
            }
        }
        Report report = new Report();
        report.reporter = user.account;
        report.entityAuthor = author;
        report.entityId = id;
        report.entityType = type;
        report.reportCategoryId = categoryId;
        report.reason = env.getArgument("reason");
        report.createdAt = System.currentTimeMillis();
        data.reports.add(report);
        return map("reported", true, "hasBeenReported", true);
    }

    /** The polls of reported content, one per category it was reported in (or the one asked for), first reported first. */
    private Object pollResults(DataFetchingEnvironment env) {
        User viewer = api.viewer(env);
        String author = env.getArgument("entityAuthor");
        String id = env.getArgument("entityId");
        String type = env.getArgument("entityType");
        Integer only = env.getArgument("reportCategoryId");
        Map<Integer, Object> results = new LinkedHashMap<>();
        for (Report report : data.reports) {
            if (same(report.entityAuthor, report.entityId, report.entityType, author, id, type)
                && (only == null || only == report.reportCategoryId) && !results.containsKey(report.reportCategoryId)) {
                results.put(report.reportCategoryId, poll(viewer, author, id, type, report.reportCategoryId));
            }
        }
        return new ArrayList<>(results.values());
    }

    /** A member's vote on a poll of reported content (not their own); a new vote replaces the member's earlier one. */
    private Object castVote(DataFetchingEnvironment env) {
        User user = api.me(env);
        String author = env.getArgument("entityAuthor");
        String id = env.getArgument("entityId");
        String type = env.getArgument("entityType");
        int categoryId = env.<Integer>getArgument("reportCategoryId");
        String vote = env.getArgument("userVote");
        requireContent(author, id, type);
        if (!isReported(author, id, type, categoryId)) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "The content has no poll in category " + categoryId);
        }
        if (author.equals(user.account)) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "Authors cannot vote on their own content");
        }
        if (!vote.equals("AGREE") && !vote.equals("DISAGREE")) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "A vote agrees or disagrees");
        }
        data.pollVotes.removeIf(v -> v.voter.equals(user.account) && v.reportCategoryId == categoryId
            && same(v.entityAuthor, v.entityId, v.entityType, author, id, type));
        PollVote pollVote = new PollVote();
        pollVote.voter = user.account;
        pollVote.entityAuthor = author;
        pollVote.entityId = id;
        pollVote.entityType = type;
        pollVote.reportCategoryId = categoryId;
        pollVote.vote = vote;
        data.pollVotes.add(pollVote);
        return poll(user, author, id, type, categoryId);
    }

    private Map<String, Object> poll(User viewer, String author, String id, String type, int categoryId) {
        int agree = 0;
        int disagree = 0;
        String userVote = "NO_VOTE";
        for (PollVote vote : data.pollVotes) {
            if (vote.reportCategoryId == categoryId && same(vote.entityAuthor, vote.entityId, vote.entityType, author, id, type)) {
                if (vote.vote.equals("AGREE")) {
                    agree++;
                } else {
                    disagree++;
                }
                if (viewer != null && vote.voter.equals(viewer.account)) {
                    userVote = vote.vote;
                }
            }
        }
        if (viewer != null && viewer.account.equals(author)) {
            userVote = "AUTHOR";
        }
        return map("reportCategoryId", categoryId, "reportCategoryName", category(categoryId).name,
            "voteCountAgree", agree, "voteCountDisagree", disagree, "userVote", userVote);
    }

    private boolean isReported(String author, String id, String type) {
        return isReported(author, id, type, null);
    }

    private boolean isReported(String author, String id, String type, Integer categoryId) {
        for (Report report : data.reports) {
            if (same(report.entityAuthor, report.entityId, report.entityType, author, id, type)
                && (categoryId == null || categoryId == report.reportCategoryId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String author, String id, String type, String otherAuthor, String otherId, String otherType) {
        return author.equals(otherAuthor) && id.equals(otherId) && type.equals(otherType);
    }

    private void requireContent(String author, String id, String type) {
        boolean exists = type.equals("POST") ? data.post(author, id) != null : data.comment(author, id) != null;
        if (!exists) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "No " + type.toLowerCase() + " " + author + "/" + id);
        }
    }

    private ReportCategory category(int id) {
        for (ReportCategory category : data.reportCategories) {
            if (category.id == id) {
                return category;
            }
        }
        throw new StandInApi.CodedError("INVALID_REQUEST", "No report category " + id);
    }

    // Muted users

    private Object mutedUsers(User user) {
        List<User> muted = new ArrayList<>();
        for (String account : user.muted) {
            muted.add(data.users.get(account));
        }
        return map("mutedUsers", muted);
    }

    /** Mutes or unmutes another existing user for the logged-in user. */
    private Object mute(DataFetchingEnvironment env, boolean mute) {
        User user = api.me(env);
        String account = env.getArgument("voiceId");
        if (!data.users.containsKey(account) || account.equals(user.account)) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "Cannot mute " + account);
        }
        boolean changed = mute ? user.muted.add(account) : user.muted.remove(account);
        return map("success", changed);
    }

    // Friend invitations

    private Object friendInvites(User user) {
        List<Object> invites = new ArrayList<>();
        for (Invite invite : invitesOf(user)) {
            User invitee = invite.signup == null || invite.signup.account == null ? null : data.users.get(invite.signup.account);
            String status = invitee != null ? "COMPLETED" : invite.expiresAt < System.currentTimeMillis() ? "EXPIRED" : "SENT";
            invites.add(map("email", invite.email, "firstName", invite.firstName, "lastName", invite.lastName,
                "username", invitee == null ? null : invitee.username, "pictureHash", invitee == null ? null : invitee.pictureHash,
                "status", status, "canResend", status.equals("SENT") && invite.sendCount < FRIEND_INVITE_SENDS,
                "lastSendDate", invite.lastSendDate, "sendCount", invite.sendCount));
        }
        return map("remaining", FRIEND_INVITES_PER_USER - invites.size(), "sent", invites.size(),
            "total", FRIEND_INVITES_PER_USER, "invites", invites);
    }

    /** A new invitation to a well-formed address no one has invited yet and no user has, while the user has some left. */
    @SuppressWarnings("unchecked")
    private Object sendFriendInvite(DataFetchingEnvironment env) {
        User user = api.me(env);
        Map<String, Object> info = env.getArgument("friendInfo");
        String email = ((String) info.get("email")).trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "Not an e-mail address: " + email);
        }
        if (invitesOf(user).size() >= FRIEND_INVITES_PER_USER) {
            throw new StandInApi.CodedError("NO_INVITES_REMAINING", "No invitations left");
        }
        for (Invite invite : data.invites) {
            if (invite.email.equalsIgnoreCase(email)) {
                throw new StandInApi.CodedError("USER_ALREADY_INVITED", email + " is invited already");
            }
        }
        for (User other : data.users.values()) {
            if (email.equalsIgnoreCase(other.email)) {
                throw new StandInApi.CodedError("USER_ALREADY_INVITED", email + " has an account");
            }
        }
        Invite invite = new Invite();
        invite.inviter = user.account;
        invite.email = email;
        invite.firstName = (String) info.get("firstName");
        invite.lastName = (String) info.get("lastName");
        invite.code = api.randomToken();
        invite.lastSendDate = System.currentTimeMillis();
        invite.expiresAt = invite.lastSendDate + FRIEND_INVITE_VALIDITY;
        invite.sendCount = 1;
        data.invites.add(invite);
        return map("success", true);
    }

    /** Sends one of the user's open invitations again, up to FRIEND_INVITE_SENDS sends in all. */
    private Object resendFriendInvite(DataFetchingEnvironment env) {
        User user = api.me(env);
        String email = env.getArgument("email");
        for (Invite invite : invitesOf(user)) {
            if (invite.email.equalsIgnoreCase(email)) {
                if ((invite.signup != null && invite.signup.account != null) || invite.expiresAt < System.currentTimeMillis() || invite.sendCount >= FRIEND_INVITE_SENDS) {
                    throw new StandInApi.CodedError("INVALID_REQUEST", "The invitation to " + email + " cannot be sent again");
                }
                invite.sendCount++;
                invite.lastSendDate = System.currentTimeMillis();
                return map("sendCount", invite.sendCount, "lastSendDate", invite.lastSendDate);
            }
        }
        throw new StandInApi.CodedError("INVALID_REQUEST", "No invitation to " + email);
    }

    private List<Invite> invitesOf(User user) {
        List<Invite> invites = new ArrayList<>();
        for (Invite invite : data.invites) {
            if (invite.inviter.equals(user.account)) {
                invites.add(invite);
            }
        }
        return invites;
    }
}
