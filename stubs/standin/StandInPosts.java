package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import standin.StandInData.Comment;
import standin.StandInData.Community;
import standin.StandInData.Post;
import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Posts and comments of the stand-in server: how a stored post or comment is answered (its author's profile, its
 * counts, the caller's like, its top voice, its community).
 */
final class StandInPosts {

    private final StandInApi api;
    private final StandInData data;

    StandInPosts(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        for (String type : new String[]{"Post", "PostFeedPost"}) {
            wiring.type(type, builder -> builder
                .dataFetcher("author", env -> data.users.get(env.<Post>getSource().author))
                .dataFetcher("like_count", env -> env.<Post>getSource().likes.size())
                .dataFetcher("liked_by_me", env -> likedByMe(env, env.<Post>getSource().likes))
                .dataFetcher("comment_count", env -> commentCount(env.<Post>getSource()))
                .dataFetcher("short_title", env -> env.<Post>getSource().title)
                .dataFetcher("sponsor", env -> sponsor(env.getSource()))
                .dataFetcher("current_sponsor_amount", env -> topVoice(env.getSource()))
                .dataFetcher("community", env -> community(env.getSource())));
        }
        wiring.type("Comment", builder -> builder
            .dataFetcher("author", env -> data.users.get(env.<Comment>getSource().author))
            .dataFetcher("like_count", env -> env.<Comment>getSource().likes.size())
            .dataFetcher("liked_by_me", env -> likedByMe(env, env.<Comment>getSource().likes)));
    }

    private boolean likedByMe(DataFetchingEnvironment env, java.util.Set<String> likes) {
        User viewer = api.viewer(env);
        return viewer != null && likes.contains(viewer.account);
    }

    private int commentCount(Post post) {
        int count = 0;
        for (Comment comment : data.comments) {
            if (comment.parent_post_author.equals(post.author) && comment.parent_post_id.equals(post.post_id) && !comment.deleted) {
                count++;
            }
        }
        return count;
    }

    private Double topVoice(Post post) {
        return post.voices.isEmpty() ? null : post.voices.get(post.voices.size() - 1).amount;
    }

    private Object sponsor(Post post) {
        if (post.voices.isEmpty()) {
            return null;
        }
        StandInData.Voice top = post.voices.get(post.voices.size() - 1);
        return map("account", top.account, "amount", top.amount, "amountIndex", post.voices.size() - 1,
            "comment_id", null, "profile", data.users.get(top.account));
    }

    private Object community(Post post) {
        Community community = post.communityId == null ? null : data.communities.get(post.communityId);
        return community == null ? null
            : map("communityId", community.communityId, "communityName", community.communityName, "communitySlug", community.communitySlug);
    }
}
