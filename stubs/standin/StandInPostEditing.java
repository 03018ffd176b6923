package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.StandInData.Community;
import standin.StandInData.Post;
import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Writing posts in the stand-in server: the chain actions post and editpost, whose hash names the uploaded JSON of the
 * post (title, Slate content, image hash), the community a post goes to (postTransact's communityId), and the
 * communities a user may post in.
 */
final class StandInPostEditing {

    /** The roles that may post in a community. */
    private static final List<String> POSTING_ROLES = List.of("author", "manager");

    private final StandInApi api;
    private final StandInData data;
    /** The community of the postTransact being applied ("" or null: none). */
    private String communityId;

    StandInPostEditing(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("userCommunitiesByPermission", this::communitiesByPermission));
        wiring.type("Mutation", builder -> builder
            .dataFetcher("postTransact", this::postTransact));
        api.actions.put("post", (user, action) -> write(user, action, false));
        api.actions.put("editpost", (user, action) -> write(user, action, true));
    }

    /** The communities in which the user's role allows the permission ("post": authors and managers). */
    private Object communitiesByPermission(DataFetchingEnvironment env) {
        api.me(env);
        User user = data.userByUsername(env.getArgument("username"));
        List<Object> communities = new ArrayList<>();
        if (user != null && "post".equals(env.getArgument("permission"))) {
            for (Community community : data.communities.values()) {
                if (mayPost(community, user)) {
                    communities.add(map("communityId", community.communityId, "communityName", community.communityName));
                }
            }
        }
        return map("communities", communities);
    }

    private static boolean mayPost(Community community, User user) {
        return POSTING_ROLES.contains(community.members.getOrDefault(user.account, "none"));
    }

    /** A transact whose post goes to the community given beside it. */
    private Object postTransact(DataFetchingEnvironment env) {
        communityId = env.getArgument("communityId");
        try {
            return api.transact(env);
        } finally {
            communityId = null;
        }
    }

    /**
     * A new post, or an edit of the user's own post: title, content and image come from the uploaded file the hash
     * names; the post goes to the transact's community, which the user must be allowed to post in.
     */
    private void write(User user, StandInChain.Action action, boolean edit) {
        JsonObject id = action.data.getAsJsonObject("post_id");
        String postId = id.get("time").getAsLong() + "-" + id.get("seq").getAsLong();
        byte[] file = data.files.get(action.data.get("hash").getAsString().toLowerCase(Locale.ROOT));
        if (!user.account.equals(action.data.get("author").getAsString()) || file == null) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "Not the signer's post, or no uploaded content");
        }
        Community community = communityId == null || communityId.isEmpty() ? null : data.communities.get(communityId);
        if (community == null ? communityId != null && !communityId.isEmpty()
            : !mayPost(community, user)) {
            throw new StandInApi.CodedError("UNAUTHORIZED", "No permission to post in " + communityId);
        }
        Post post = data.post(user.account, postId);
        if (edit ? post == null : post != null) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", (edit ? "No post " : "Already a post ") + postId);
        }
        if (!edit) {
            post = new Post();
            post.post_id = postId;
            post.author = user.account;
            post.created_at = System.currentTimeMillis();
            data.posts.add(post);
        }
        JsonObject body = JsonParser.parseString(new String(file, StandardCharsets.UTF_8)).getAsJsonObject();
        post.title = body.get("title").getAsString();
        post.content = body.get("content").getAsString();
        post.image_hash = body.has("image_hash") && !body.get("image_hash").isJsonNull() ? body.get("image_hash").getAsString() : null;
        post.category = action.data.get("category").getAsString();
        post.slug = post.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "") + "-" + postId;
        post.communityId = community == null ? null : community.communityId;
        post.updated_at = System.currentTimeMillis();
    }
}
