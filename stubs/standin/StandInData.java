package standin;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's data, held in memory: loaded from seed.json at start, changed by the mutations, and read by
 * every answer. Field names follow the GraphQL schema where the two meet, so the engine reads them as they are.
 * Callers lock on this object while they read or change it.
 */
public final class StandInData {

    /** A user: the profile the app shows, the chain account it signs with and what it holds. */
    public static final class User {
        /** The voice id, the Profile's account. */
        public String account;
        public String username;
        public String name;
        public String email;
        /** The chain account whose keys sign this user's transactions. */
        public String nativeAccount;
        public String pictureHash;
        public String country;
        public String bio;
        public double balance;
        public Rewards pendingRewards = new Rewards();
        public boolean liveness;
        public long dateJoined;
        /** The voice id of the user who invited this one, if any. */
        public String referrer;
        /** Voice ids this user follows. */
        public Set<String> following = new LinkedHashSet<>();
        /** When the user last looked at the notifications, in epoch milliseconds (0: never). */
        public long notificationsViewedAt;
        /** The push token registered by the app, or null. */
        public PushToken pushToken;
        /** Voice ids of the users this user has muted. */
        public Set<String> muted = new LinkedHashSet<>();
        /** The colour ("#rrggbb") of the face that the user's liveness check saw, or null; pictures match it or not. */
        public String faceColor;
    }

    /** Rewards earned and not yet collected. */
    public static final class Rewards {
        public double total;
        public double daily;
        public double outVoiced;
        public int likeCount;
        public double likes;
        public double postVoiced;
        public double signup;
    }

    public static final class Category {
        public String category_id;
        public String name;
    }

    public static final class ReportCategory {
        public int id;
        public String name;
    }

    public static final class Community {
        public String communityId;
        public String communityName;
        public String communitySlug;
        public String communityDescription;
        public String pictureHash;
        public String pinnedUrlText;
        public String defaultAccessRole;
        public long createdAt;
        /** Members by voice id, with their role (reader, author or manager). */
        public Map<String, String> members = new LinkedHashMap<>();
    }

    /** A post; its field names are the schema's (Post, PostFeedPost), the rest is resolved by StandInPosts. */
    public static final class Post {
        public String post_id;
        /** The author's voice id. */
        public String author;
        public String category;
        public String title;
        /** The body as Slate JSON. */
        public String content;
        public String slug;
        public String image_hash;
        public String url;
        public long created_at;
        public long updated_at;
        /** The community it was posted to, or null. */
        public String communityId;
        /** Voice ids of the users who like it. */
        public Set<String> likes = new LinkedHashSet<>();
        /** Who voiced it and how much, oldest first; the last is the top voice. */
        public List<Voice> voices = new ArrayList<>();
        public boolean deleted;
        public boolean moderated;
        public boolean moderator_blurred;
    }

    /** An amount spent on a post (voice it) by a user. */
    public static final class Voice {
        public String account;
        public double amount;
    }

    /** A comment on a post, or a reply to another comment of the same post. */
    public static final class Comment {
        public String comment_id;
        /** The author's voice id. */
        public String author;
        public String reply_to_author;
        /** "POST" or "COMMENT". */
        public String reply_to_type;
        public String reply_to_id;
        public String parent_post_author;
        public String parent_post_id;
        public long created_at;
        public long updated_at;
        /** The text as Slate JSON. */
        public String content;
        public Set<String> likes = new LinkedHashSet<>();
        public Double last_bid_amount;
        public boolean deleted;
        public boolean moderated;
        public boolean moderator_blurred;
    }

    public static final class Notification {
        public String id;
        /** The voice id of the user it is for. */
        public String receiver;
        public String type;
        public String originator;
        public String entityAuthor;
        public String entityId;
        public String entityType;
        public String parentPostAuthor;
        public String parentPostId;
        public String replyId;
        public long createdAt;
    }

    public static final class PushToken {
        public String token;
        public String platform;
        public List<String> notificationTypes;
        public Boolean notificationsEnabled;
    }

    /** The keys the face-scan SDK is set up with (AppConfig). */
    public static final class Jalvolia {
        public String jalvoliaDeviceKey;
        public String jalvoliaLicenseText;
        public String jalvoliaEncryptionKey;
    }

    /** A login: the session cookie maps to it, and each request must carry its CSRF token. */
    public static final class Session {
        public final String account;
        public final String csrfToken;
        public final long expiresAt;

        Session(String account, String csrfToken, long expiresAt) {
            this.account = account;
            this.csrfToken = csrfToken;
            this.expiresAt = expiresAt;
        }
    }

    /** A password reset request: the account whose keys the e-mailed token may replace, until when. */
    public static final class PasswordReset {
        public final String account;
        public final long expiresAt;

        public PasswordReset(String account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** Users by voice id. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<ReportCategory> reportCategories = new ArrayList<>();
    /** Communities by id. */
    public final Map<String, Community> communities = new LinkedHashMap<>();
    /** Posts, oldest first. */
    public final List<Post> posts = new ArrayList<>();
    /** Comments of every post, oldest first. */
    public final List<Comment> comments = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    /** Sessions by cookie token. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Uploaded files by key (lower case). */
    public final Map<String, byte[]> files = new HashMap<>();
    public Jalvolia jalvolia = new Jalvolia();
    /** Password reset requests by their e-mailed token. */
    public final Map<String, PasswordReset> passwordResets = new HashMap<>();

    public User userByUsername(String username) {
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    public Post post(String author, String postId) {
        for (Post post : posts) {
            if (post.author.equals(author) && post.post_id.equals(postId)) {
                return post;
            }
        }
        return null;
    }

    public Comment comment(String author, String commentId) {
        for (Comment comment : comments) {
            if (comment.author.equals(author) && comment.comment_id.equals(commentId)) {
                return comment;
            }
        }
        return null;
    }

    /** The shape of seed.json. */
    private static final class Seed {
        List<User> users = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<ReportCategory> reportCategories = new ArrayList<>();
        List<Community> communities = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        Jalvolia jalvolia = new Jalvolia();
        List<Invite> invites = new ArrayList<>();
    }

    static StandInData load(InputStream seedJson) {
        Seed seed = new Gson().fromJson(new InputStreamReader(seedJson, StandardCharsets.UTF_8), Seed.class);
        StandInData data = new StandInData();
        for (User user : seed.users) {
            data.users.put(user.account, user);
        }
        data.categories.addAll(seed.categories);
        data.reportCategories.addAll(seed.reportCategories);
        for (Community community : seed.communities) {
            data.communities.put(community.communityId, community);
        }
        data.posts.addAll(seed.posts);
        data.comments.addAll(seed.comments);
        data.jalvolia = seed.jalvolia;
        data.invites.addAll(seed.invites);
        return data;
    }

    /** An invitation to sign up, sent by a user to an e-mail address, and the sign-up made with it. */
    public static final class Invite {
        public String code;
        public String email;
        public String firstName;
        public String lastName;
        /** The voice id of the user who sent it. */
        public String inviter;
        /** Until when the code may start a sign-up, in epoch milliseconds. */
        public long expiresAt;
        /** The sign-up started with this code, or null. */
        public Signup signup;
        /** When the invitation e-mail was last sent, in epoch milliseconds. */
        public long lastSendDate;
        /** How many times the invitation e-mail was sent. */
        public int sendCount;
    }

    /** A human sign-up: started with a name, then the face scan, then completed with a username and keys. */
    public static final class Signup {
        public String reference;
        public String fullName;
        /** A SignupStep of the schema, e.g. HumanSignupStarted. */
        public String lastSignupStep;
        /** The voice id of the user it created, once complete. */
        public String account;
    }

    /** Invitations, oldest first. */
    public final List<Invite> invites = new ArrayList<>();

    public Invite invite(String code) {
        for (Invite invite : invites) {
            if (invite.code.equalsIgnoreCase(code)) {
                return invite;
            }
        }
        return null;
    }

    /** A report of a post or comment by a user, in one of the report categories. */
    public static final class Report {
        /** The voice id of the user who reported it. */
        public String reporter;
        public String entityAuthor;
        public String entityId;
        /** "POST" or "COMMENT". */
        public String entityType;
        public int reportCategoryId;
        public String reason;
        public long createdAt;
    }

    /** A vote on reported content: does it break the rule of its report category? */
    public static final class PollVote {
        public String voter;
        public String entityAuthor;
        public String entityId;
        public String entityType;
        public int reportCategoryId;
        /** "AGREE" or "DISAGREE". */
        public String vote;
    }

    /** Reports, oldest first. */
    public final List<Report> reports = new ArrayList<>();
    /** Votes on reported content, oldest first. */
    public final List<PollVote> pollVotes = new ArrayList<>();
}
