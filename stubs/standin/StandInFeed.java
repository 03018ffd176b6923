package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInData.Comment;
import standin.StandInData.Notification;
import standin.StandInData.Post;
import standin.StandInData.User;
import standin.StandInData.Voice;

import static standin.StandInApi.map;

/**
 * The feeds, a post with its comments, and what users do to posts on the chain (like, comment, voice it) in the
 * stand-in server. Likes and comments leave a notification for the author they reach.
 */
final class StandInFeed {

    private static final long DAY = 86_400_000L;
    private static final Pattern MENTION = Pattern.compile("@(\\w+)");

    private final StandInApi api;
    private final StandInData data;

    StandInFeed(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("postFeed", env -> feed(env, false))
            .dataFetcher("myPostFeed", env -> feed(env, true))
            .dataFetcher("post", this::post)
            .dataFetcher("commentsForPostV2", this::comments));
        for (String type : new String[]{"Post", "PostFeedPost"}) {
            wiring.type(type, builder -> builder
                .dataFetcher("short_content", env -> shortContent(env.<Post>getSource().content))
                .dataFetcher("read_time", env -> readTime(env.<Post>getSource().content))
                .dataFetcher("voice_game_next_bid", env -> nextBid(env.getSource()))
                .dataFetcher("voice_game_expired", env -> false));
        }
        api.actions.put("like", this::like);
        api.actions.put("comment", this::comment);
        api.actions.put("voiceit", this::voiceIt);
    }

    // Queries

    /**
     * A page of the global feed, or of My Feed (posts of the users the viewer follows and of the communities the viewer
     * belongs to), in a category, ordered by the feed type; the time interval limits the most-voiced feed, the only
     * one the app offers it for. The page starts after the cursor's post.
     */
    private Object feed(DataFetchingEnvironment env, boolean mine) {
        User viewer = api.me(env);
        String category = env.getArgument("category_id");
        String type = env.getArgument("type");
        long since = since(env.getArgument("timeInterval"));
        List<Post> posts = new ArrayList<>();
        for (Post post : data.posts) {
            if (post.deleted || (category != null && !category.isEmpty() && !category.equals(post.category))
                || (mine && !viewer.following.contains(post.author)
                    && (post.communityId == null || !data.communities.get(post.communityId).members.containsKey(viewer.account)))
                || ("MOST_VOICED".equals(type) && post.created_at < since)) {
                continue;
            }
            posts.add(post);
        }
        Comparator<Post> newest = Comparator.comparingLong(post -> -post.created_at);
        switch (type) {
            case "MOST_ACTIVE": posts.sort(Comparator.<Post>comparingLong(post -> -lastActivity(post)).thenComparing(newest)); break;
            case "MOST_VOICED": posts.sort(Comparator.<Post>comparingDouble(post -> -topVoice(post)).thenComparing(newest)); break;
            case "MOST_LIKED": posts.sort(Comparator.<Post>comparingInt(post -> -post.likes.size()).thenComparing(newest)); break;
            case "MOST_COMMENTED": posts.sort(Comparator.<Post>comparingInt(post -> -comments(post).size()).thenComparing(newest)); break;
            default: posts.sort(newest);
        }
        Map<String, Object> after = env.getArgument("after");
        int start = 0;
        if (after != null) {
            Post cursor = data.post((String) after.get("account"), (String) after.get("post_id"));
            start = posts.indexOf(cursor) + 1;
        }
        Integer first = env.getArgument("first");
        int end = first == null ? posts.size() : Math.min(posts.size(), start + first);
        List<Post> page = posts.subList(Math.min(start, end), end);
        Post last = page.isEmpty() ? null : page.get(page.size() - 1);
        return map("posts", page, "pageInfo", map("hasNextPage", end < posts.size(),
            "endCursor", last == null ? null : map("account", last.author, "post_id", last.post_id)));
    }

    private static long since(String timeInterval) {
        switch (timeInterval == null ? "ALL_TIME" : timeInterval) {
            case "PAST_DAY": return System.currentTimeMillis() - DAY;
            case "PAST_WEEK": return System.currentTimeMillis() - 7 * DAY;
            case "PAST_MONTH": return System.currentTimeMillis() - 30 * DAY;
            default: return Long.MIN_VALUE;
        }
    }

    /** When the post or its newest comment was written. */
    private long lastActivity(Post post) {
        long last = post.created_at;
        for (Comment comment : comments(post)) {
            last = Math.max(last, comment.created_at);
        }
        return last;
    }

    private static double topVoice(Post post) {
        return post.voices.isEmpty() ? 0 : post.voices.get(post.voices.size() - 1).amount;
    }

    /** The next voice must top the current top voice by one VOICE; the first costs one. */
    private static double nextBid(Post post) {
        return topVoice(post) + 1;
    }

    /** The post of the user with that username, or, when no username is given, the post of that id. */
    private Object post(DataFetchingEnvironment env) {
        String postId = env.getArgument("post_id");
        if (env.<String>getArgument("username").isEmpty()) {
            return data.posts.stream().filter(post -> post.post_id.equals(postId)).findFirst().orElse(null);
        }
        User author = data.userByUsername(env.getArgument("username"));
        return author == null ? null : data.post(author.account, postId);
    }

    /** Every comment and reply of the post of that author, newest first. */
    private Object comments(DataFetchingEnvironment env) {
        Post post = data.post(env.getArgument("account"), env.getArgument("post_id"));
        List<Comment> comments = post == null ? new ArrayList<>() : comments(post);
        comments.sort(Comparator.comparingLong(comment -> -comment.created_at));
        return map("comments", comments);
    }

    private List<Comment> comments(Post post) {
        List<Comment> comments = new ArrayList<>();
        for (Comment comment : data.comments) {
            if (comment.parent_post_author.equals(post.author) && comment.parent_post_id.equals(post.post_id)) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /** The plain text of Slate JSON content (its text leaves), cut to 200 characters. */
    private static String shortContent(String content) {
        String text = text(content);
        return text.length() <= 200 ? text : text.substring(0, 200);
    }

    /** Minutes to read the content at 200 words a minute. */
    private static double readTime(String content) {
        String text = text(content).trim();
        return text.isEmpty() ? 0 : text.split("\\s+").length / 200.0;
    }

    private static String text(String content) {
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try {
            collect(JsonParser.parseString(content), text);
        } catch (RuntimeException notJson) {
            return content;
        }
        return text.toString().trim();
    }

    private static void collect(JsonElement node, StringBuilder text) {
        if (node.isJsonArray()) {
            for (JsonElement child : node.getAsJsonArray()) {
                collect(child, text);
            }
        } else if (node.isJsonObject()) {
            JsonObject object = node.getAsJsonObject();
            if (object.has("text")) {
                text.append(object.get("text").getAsString());
            }
            if (object.has("children")) {
                collect(object.get("children"), text);
                text.append(' ');
            }
        }
    }

    // Chain actions

    private static String id(JsonObject id) {
        return id.get("time").getAsLong() + "-" + id.get("seq").getAsLong();
    }

    /** A like (liking true) or unlike of a post (entity type 1) or comment (2); a new like tells the author. */
    private void like(User user, StandInChain.Action action) {
        JsonObject entity = action.data.getAsJsonObject("entity");
        String author = entity.get("author").getAsString();
        String id = id(entity.getAsJsonObject("id"));
        boolean liking = action.data.get("liking").getAsBoolean();
        Post post = null;
        Comment comment = null;
        java.util.Set<String> likes;
        if (entity.get("type").getAsInt() == 2) {
            comment = data.comment(author, id);
            likes = comment == null ? null : comment.likes;
        } else {
            post = data.post(author, id);
            likes = post == null ? null : post.likes;
        }
        if (likes == null) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "Nothing to like at " + author + "/" + id);
        }
        if (liking && likes.add(user.account)) {
            notify(author, "LIKE", user, author, id, comment == null ? "POST" : "COMMENT",
                comment == null ? post.author : comment.parent_post_author, comment == null ? post.post_id : comment.parent_post_id, null);
        } else if (!liking) {
            likes.remove(user.account);
        }
    }

    /**
     * A comment on a post or a reply to one of its comments: its text is the uploaded file its hash names. The author
     * replied to gets a REPLY, each user @mentioned in it a MENTION.
     */
    private void comment(User user, StandInChain.Action action) {
        JsonObject replyTo = action.data.getAsJsonObject("reply_to");
        JsonObject parent = action.data.getAsJsonObject("parent_post");
        byte[] content = data.files.get(action.data.get("hash").getAsString().toLowerCase(java.util.Locale.ROOT));
        Post post = data.post(parent.get("author").getAsString(), id(parent.getAsJsonObject("id")));
        if (content == null || post == null) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "No uploaded content or no such post");
        }
        Comment comment = new Comment();
        comment.comment_id = id(action.data.getAsJsonObject("comment_id"));
        comment.author = user.account;
        comment.reply_to_author = replyTo.get("author").getAsString();
        comment.reply_to_type = replyTo.get("type").getAsInt() == 2 ? "COMMENT" : "POST";
        comment.reply_to_id = id(replyTo.getAsJsonObject("id"));
        comment.parent_post_author = post.author;
        comment.parent_post_id = post.post_id;
        comment.created_at = comment.updated_at = System.currentTimeMillis();
        comment.content = new String(content, StandardCharsets.UTF_8);
        data.comments.add(comment);
        notify(comment.reply_to_author, "REPLY", user, comment.reply_to_author, comment.reply_to_id, comment.reply_to_type,
            post.author, post.post_id, comment.comment_id);
        Matcher mention = MENTION.matcher(comment.content);
        while (mention.find()) {
            User mentioned = data.userByUsername(mention.group(1));
            if (mentioned != null) {
                notify(mentioned.account, "MENTION", user, user.account, comment.comment_id, "COMMENT",
                    post.author, post.post_id, comment.comment_id);
            }
        }
    }

    /** Voicing a post spends the limit from the voicer's balance and makes it the post's top voice. */
    private void voiceIt(User user, StandInChain.Action action) {
        Post post = data.post(action.data.get("author").getAsString(), id(action.data.getAsJsonObject("post_id")));
        double amount = Double.parseDouble(action.data.get("limit").getAsString().replace("VOICE", "").trim());
        if (post == null) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "No such post");
        }
        if (amount > user.balance) {
            throw new StandInApi.CodedError("2130", "Insufficient funds");
        }
        user.balance -= amount;
        Voice voice = new Voice();
        voice.account = user.account;
        voice.amount = amount;
        post.voices.add(voice);
    }

    /** A notification for the receiver about what the originator did, unless the two are one. */
    private void notify(String receiver, String type, User originator, String entityAuthor, String entityId, String entityType,
                        String parentPostAuthor, String parentPostId, String replyId) {
        if (receiver.equals(originator.account) || !data.users.containsKey(receiver)) {
            return;
        }
        Notification notification = new Notification();
        notification.id = String.valueOf(data.notifications.size() + 1);
        notification.receiver = receiver;
        notification.type = type;
        notification.originator = originator.account;
        notification.entityAuthor = entityAuthor;
        notification.entityId = entityId;
        notification.entityType = entityType;
        notification.parentPostAuthor = parentPostAuthor;
        notification.parentPostId = parentPostId;
        notification.replyId = replyId;
        notification.createdAt = System.currentTimeMillis();
        data.notifications.add(notification);
    }
}
