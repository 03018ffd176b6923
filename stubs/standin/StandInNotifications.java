package standin;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInData.Notification;
import standin.StandInData.Rewards;
import standin.StandInData.User;

import static standin.StandInApi.map;

/**
 * Notifications, people search and rewards of the stand-in server: the logged-in user's notifications (newest
 * first) and the time they were last viewed, profiles whose username or name holds a search term, and the
 * cllctincome chain action that moves the pending rewards into the balance.
 */
final class StandInNotifications {

    private final StandInApi api;
    private final StandInData data;

    StandInNotifications(StandInApi api) {
        this.api = api;
        this.data = api.data;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Query", builder -> builder
            .dataFetcher("notificationsV3", this::notifications)
            .dataFetcher("profiles", this::profiles));
        wiring.type("Mutation", builder -> builder
            .dataFetcher("setNotificationLastTimeViewed", this::setLastTimeViewed));
        api.actions.put("cllctincome", this::collectIncome);
    }

    private Object notifications(DataFetchingEnvironment env) {
        User user = api.me(env);
        List<Object> answer = new ArrayList<>();
        for (Notification notification : data.notifications) {
            if (notification.receiver.equals(user.account)) {
                answer.add(0, map("id", notification.id, "receiver", notification.receiver,
                    "notification_type", notification.type, "created_at", notification.createdAt,
                    "originator_profile", profile(notification.originator),
                    "entity_author_profile", profile(notification.entityAuthor),
                    "entity_id", notification.entityId, "entity_type", notification.entityType,
                    "parent_post_profile", profile(notification.parentPostAuthor),
                    "parent_post_id", notification.parentPostId, "reply_id", notification.replyId));
            }
        }
        return answer;
    }

    private User profile(String account) {
        return account == null ? null : data.users.get(account);
    }

    /** The user has now seen every notification that came so far. */
    private Object setLastTimeViewed(DataFetchingEnvironment env) {
        api.me(env).notificationsViewedAt = System.currentTimeMillis();
        return true;
    }

    /** Users whose username or name holds the search term (any case), at most pageRequest.first of them. */
    @SuppressWarnings("unchecked")
    private Object profiles(DataFetchingEnvironment env) {
        Map<String, Object> criteria = env.getArgument("criteria");
        String term = criteria == null ? "" : ((String) criteria.get("searchTerm")).toLowerCase(Locale.ROOT);
        Map<String, Object> page = criteria == null ? null : (Map<String, Object>) criteria.get("pageRequest");
        Integer first = page == null ? null : (Integer) page.get("first");
        List<User> found = new ArrayList<>();
        for (User user : data.users.values()) {
            if (user.username.toLowerCase(Locale.ROOT).contains(term)
                || (user.name != null && user.name.toLowerCase(Locale.ROOT).contains(term))) {
                found.add(user);
            }
        }
        return map("totalCount", found.size(), "profiles", first == null || first >= found.size() ? found : found.subList(0, first));
    }

    /** CollectRewardData: the owner (the user's voice id) collects all pending rewards into the balance. */
    private void collectIncome(User user, StandInChain.Action action) {
        if (!user.account.equals(action.data.get("owner").getAsString())) {
            throw new StandInApi.CodedError("INVALID_TRANSACTION", "Only the owner collects their rewards");
        }
        user.balance += user.pendingRewards.total;
        user.pendingRewards = new Rewards();
    }
}
