package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.StandInData.Community;
import standin.StandInData.Post;
import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Communities of the stand-in server: one community, a community's posts, its members by role, and joining and
 * leaving. The discover feed (communityFeed) is StandInProfiles' joined-communities feed, asked by default access role.
 */
final class StandInCommunities {

    /** Roles, highest first: members are listed in this order. */
    private static final List<String> ROLES = List.of("manager", "author", "reader");

    private final StandInApi api;
    private final StandInData data;

    StandInCommunities(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("community", this::community)
            .dataFetcher("communitiesPostFeed", this::communitiesPostFeed)
            .dataFetcher("communityMemberFeed", this::communityMemberFeed));
        wiring.type("Mutation", builder -> builder
            .dataFetcher("joinCommunity", this::joinCommunity)
            .dataFetcher("leaveCommunity", this::leaveCommunity));
        wiring.type("Community", builder -> builder
            .dataFetcher("memberCount", env -> env.<Community>getSource().members.size())
            .dataFetcher("isLoggedInUserAMember", this::isMember));
    }

    private boolean isMember(DataFetchingEnvironment env) {
        User viewer = api.viewer(env);
        return viewer != null && env.<Community>getSource().members.containsKey(viewer.account);
    }

    /** A community by id, else by slug; null if there is none. */
    private Community community(DataFetchingEnvironment env) {
        String id = env.getArgument("communityId");
        String slug = env.getArgument("communitySlug");
        if (id != null && data.communities.containsKey(id)) {
            return data.communities.get(id);
        }
        for (Community community : data.communities.values()) {
            if (slug != null && slug.equals(community.communitySlug)) {
                return community;
            }
        }
        return null;
    }

    /** A community's posts, newest first, after the cursor's post, `first` of them. */
    private Object communitiesPostFeed(DataFetchingEnvironment env) {
        String communityId = env.getArgument("communityId");
        Map<String, Object> after = env.getArgument("after");
        Integer first = env.getArgument("first");
        List<Post> posts = new ArrayList<>();
        for (Post post : data.posts) {
            if (communityId.equals(post.communityId) && !post.deleted) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingLong((Post post) -> post.created_at).reversed());
        int start = 0;
        if (after != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).author.equals(after.get("account")) && posts.get(i).post_id.equals(after.get("post_id"))) {
                    start = i + 1;
                }
            }
        }
        int end = first == null ? posts.size() : Math.min(posts.size(), start + first);
        List<Post> page = posts.subList(start, end);
        Post last = page.isEmpty() ? null : page.get(page.size() - 1);
        return map("posts", page, "pageInfo", map("hasNextPage", end < posts.size(),
            "endCursor", last == null ? null : map("account", last.author, "post_id", last.post_id)));
    }

    /** A community's members, highest role first, of one role if given; the page info holds the next offset. */
    private Object communityMemberFeed(DataFetchingEnvironment env) {
        Community community = data.communities.get(env.<String>getArgument("communityId"));
        if (community == null) {
            return null;
        }
        Object role = env.getArgument("role");
        List<Map<String, Object>> members = new ArrayList<>();
        for (String rank : ROLES) {
            for (Map.Entry<String, String> entry : community.members.entrySet()) {
                User user = data.users.get(entry.getKey());
                if (entry.getValue().equals(rank) && (role == null || rank.equals(role.toString())) && user != null) {
                    members.add(map("account", user.account, "username", user.username, "name", user.name,
                        "pictureHash", user.pictureHash, "memberAccessRole", rank));
                }
            }
        }
        Map<String, Object> feed = page(members, env.getArgument("pageInfo"), "communityMembers");
        feed.put("totalCount", members.size());
        return feed;
    }

    /** The logged-in user joins with the community's default access role. */
    private Object joinCommunity(DataFetchingEnvironment env) {
        User user = api.me(env);
        Community community = existing(env.getArgument("communityId"));
        community.members.putIfAbsent(user.account, community.defaultAccessRole);
        return map("success", true);
    }

    private Object leaveCommunity(DataFetchingEnvironment env) {
        User user = api.me(env);
        Community community = existing(env.getArgument("communityId"));
        return map("success", community.members.remove(user.account) != null);
    }

    private Community existing(String communityId) {
        Community community = data.communities.get(communityId);
        if (community == null) {
            throw new StandInApi.CodedError("INVALID_REQUEST", "No community " + communityId);
        }
        return community;
    }

    /** One offset page of the items under the key, with hasNextPage and the next page's offset and limit. */
    private static Map<String, Object> page(List<?> items, Map<String, Object> pageInfo, String key) {
        Object offsetArg = pageInfo == null ? null : pageInfo.get("offset");
        Object limitArg = pageInfo == null ? null : pageInfo.get("limit");
        int offset = offsetArg == null ? 0 : ((Number) offsetArg).intValue();
        int limit = limitArg == null ? 20 : ((Number) limitArg).intValue();
        int from = Math.min(offset, items.size());
        int to = Math.min(items.size(), from + limit);
        return map(key, new ArrayList<>(items.subList(from, to)), "hasNextPage", to < items.size(),
            "pageInfo", map("offset", to, "limit", limit));
    }
}
