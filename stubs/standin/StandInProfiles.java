package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.StandInData.Community;
import standin.StandInData.Post;
import standin.StandInData.User;
import standin.StandInData.Voice;

import static standin.StandInApi.map;

/**
 * Profiles of the stand-in server: a user's profile, who listens to whom (followers, following, the check, the
 * chain's follow action), the profile's tabs (posts, liked, voiced, joined communities), the bio and the profile
 * picture (its face match and the chain's updtprofile action).
 */
final class StandInProfiles {

    private final StandInApi api;
    private final StandInData data;

    StandInProfiles(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("profile", env -> data.users.get(env.<String>getArgument("account")))
            .dataFetcher("checkIsFollowing", this::checkIsFollowing)
            .dataFetcher("followers", this::followers)
            .dataFetcher("following", this::following)
            .dataFetcher("recentPosts", env -> posts(env, post -> post.author.equals(env.getArgument("account"))))
            .dataFetcher("likedPosts", env -> posts(env, post -> post.likes.contains(env.<String>getArgument("liker"))))
            .dataFetcher("voicedPosts", env -> posts(env, post -> voiced(post, env.getArgument("sponsor"))))
            .dataFetcher("communityFeed", this::communityFeed));
        wiring.type("DiscoverCommunity", builder -> builder
            .dataFetcher("numberOfMembers", env -> env.<Community>getSource().members.size())
            .dataFetcher("isLoggedInUserAMember", env -> isMember(env, env.getSource())));
        wiring.type("Mutation", builder -> builder
            .dataFetcher("updateUserBio", this::updateUserBio)
            .dataFetcher("displayPictureConfirm", this::displayPictureConfirm));
        api.actions.put("follow", this::follow);
        api.actions.put("updtprofile", this::updateProfile);
    }

    // Listening

    private boolean checkIsFollowing(DataFetchingEnvironment env) {
        User follower = data.users.get(env.<String>getArgument("follower"));
        return follower != null && follower.following.contains(env.<String>getArgument("following"));
    }

    /** The users who listen to an account, a page of them, each with whether followCheck listens to them. */
    private Object followers(DataFetchingEnvironment env) {
        String account = env.getArgument("account");
        List<User> followers = new ArrayList<>();
        for (User user : data.users.values()) {
            if (user.following.contains(account)) {
                followers.add(user);
            }
        }
        return follows(env, followers, "follows");
    }

    /** The users an account listens to, a page of them, each with whether followCheck listens to them. */
    private Object following(DataFetchingEnvironment env) {
        User user = data.users.get(env.<String>getArgument("account"));
        List<User> following = new ArrayList<>();
        if (user != null) {
            for (String account : user.following) {
                User other = data.users.get(account);
                if (other != null) {
                    following.add(other);
                }
            }
        }
        return follows(env, following, "followsWithStatus");
    }

    private Object follows(DataFetchingEnvironment env, List<User> users, String listField) {
        User checker = data.users.get(env.<String>getArgument("followCheck"));
        List<Object> page = new ArrayList<>();
        Map<String, Object> feed = page(env, users, page);
        for (int i = 0; i < page.size(); i++) {
            User user = (User) page.get(i);
            page.set(i, map("isFollowing", checker != null && checker.following.contains(user.account), "profile", user));
        }
        feed.put(listField, page);
        return feed;
    }

    /** A follow action of the user: listens to (following true) or stops listening to another user. */
    private void follow(User user, StandInChain.Action action) {
        String followed = action.data.get("followed").getAsString();
        if (!user.account.equals(action.data.get("follower").getAsString()) || followed.equals(user.account)
            || !data.users.containsKey(followed)) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "The user can't listen to " + followed);
        }
        if (action.data.get("following").getAsBoolean()) {
            user.following.add(followed);
        } else {
            user.following.remove(followed);
        }
    }

    // The profile's tabs

    /** Posts that pass the filter, newest first, a page of them. */
    private Object posts(DataFetchingEnvironment env, Predicate<Post> filter) {
        List<Post> posts = new ArrayList<>();
        for (Post post : data.posts) {
            if (!post.deleted && filter.test(post)) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingLong((Post post) -> post.created_at).reversed());
        List<Object> page = new ArrayList<>();
        Map<String, Object> feed = page(env, posts, page);
        feed.put("posts", page);
        return feed;
    }

    private static boolean voiced(Post post, String sponsor) {
        for (Voice voice : post.voices) {
            if (voice.account.equals(sponsor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Communities, newest first: those the named user joined (the profile's communities tab), with the given default
     * access role if one is asked for, a page of them.
     */
    private Object communityFeed(DataFetchingEnvironment env) {
        String username = env.getArgument("username");
        Object role = env.getArgument("defaultAccessRole");
        User member = username == null ? null : data.userByUsername(username);
        List<Community> communities = new ArrayList<>();
        for (Community community : data.communities.values()) {
            if ((username == null || member != null && community.members.containsKey(member.account))
                && (role == null || role.toString().equals(community.defaultAccessRole))) {
                communities.add(community);
            }
        }
        communities.sort(Comparator.comparingLong((Community community) -> community.createdAt).reversed());
        List<Object> page = new ArrayList<>();
        Map<String, Object> feed = page(env, communities, page);
        feed.put("communities", page);
        return feed;
    }

    private boolean isMember(DataFetchingEnvironment env, Community community) {
        User viewer = api.viewer(env);
        return viewer != null && community.members.containsKey(viewer.account);
    }

    /**
     * The page that the pageInfo argument (offset, limit; all when absent) asks of the items goes into page; returns
     * the feed's hasNextPage and pageInfo (the next page's offset, as the app's paging reads it).
     */
    private static Map<String, Object> page(DataFetchingEnvironment env, List<?> items, List<Object> page) {
        Map<String, Object> pageInfo = env.getArgument("pageInfo");
        Object offsetArgument = pageInfo == null ? null : pageInfo.get("offset");
        Object limitArgument = pageInfo == null ? null : pageInfo.get("limit");
        int offset = offsetArgument == null ? 0 : ((Number) offsetArgument).intValue();
        int limit = limitArgument == null ? items.size() : ((Number) limitArgument).intValue();
        int from = Math.min(offset, items.size());
        int to = Math.min(items.size(), from + limit);
        page.addAll(items.subList(from, to));
        return map("hasNextPage", to < items.size(), "pageInfo", map("offset", to, "limit", limit));
    }

    // Bio and picture

    private Object updateUserBio(DataFetchingEnvironment env) {
        api.me(env).bio = env.getArgument("bio");
        return map("success", true);
    }

    /**
     * How well an uploaded picture matches the face of the logged-in user's liveness check: FACE_MATCH_FAILED when
     * there is no face on record, MATCH when the picture's average colour is near the face's, MISMATCH otherwise.
     */
    private Object displayPictureConfirm(DataFetchingEnvironment env) {
        User user = api.me(env);
        String pictureHash = uploaded(env.getArgument("pictureHash"));
        String confidence = !user.liveness || user.faceColor == null ? "FACE_MATCH_FAILED"
            : near(averageColor(data.files.get(pictureHash)), java.awt.Color.decode(user.faceColor)) ? "MATCH" : "MISMATCH";
        return map("matchConfidence", confidence);
    }

    private static java.awt.Color averageColor(byte[] picture) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
            if (image == null) {
                return null;
            }
            long r = 0, g = 0, b = 0, n = (long) image.getWidth() * image.getHeight();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                }
            }
            return new java.awt.Color((int) (r / n), (int) (g / n), (int) (b / n));
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static boolean near(java.awt.Color picture, java.awt.Color face) {
        return picture != null && Math.abs(picture.getRed() - face.getRed()) + Math.abs(picture.getGreen() - face.getGreen())
            + Math.abs(picture.getBlue() - face.getBlue()) < 90;
    }

    /** An updtprofile action of the user puts an uploaded picture on the profile. */
    private void updateProfile(User user, StandInChain.Action action) {
        if (!user.account.equals(action.data.get("voice_user").getAsString())) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "A user updates only their own profile");
        }
        user.pictureHash = uploaded(action.data.get("picture_hash").getAsString());
    }

    /** The key of an uploaded file (the app may send it in upper case); RESOURCE_NOT_FOUND if there is none. */
    private String uploaded(String pictureHash) {
        String key = pictureHash.toLowerCase(java.util.Locale.ROOT);
        if (!data.files.containsKey(key)) {
            throw new StandInApi.CodedError("RESOURCE_NOT_FOUND", "No file " + pictureHash);
        }
        return key;
    }
}
