package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Profiles of the stand-in server: a user's profile, who listens to whom (followers, following, the check, the
 * chain's follow action), the profile's post tabs, the bio and the profile picture.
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
            .dataFetcher("followers", this::followers)
            .dataFetcher("following", this::following));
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
        Map<String, Object> pageInfo = env.getArgument("pageInfo");
        int offset = pageInfo == null || pageInfo.get("offset") == null ? 0 : (Integer) pageInfo.get("offset");
        int limit = pageInfo == null || pageInfo.get("limit") == null ? users.size() : (Integer) pageInfo.get("limit");
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(users.size(), offset + limit); i++) {
            User user = users.get(i);
            page.add(map("isFollowing", checker != null && checker.following.contains(user.account), "profile", user));
        }
        return map(listField, page, "hasNextPage", offset + limit < users.size(),
            "pageInfo", map("offset", offset, "limit", limit));
    }
}
