/*
 * Builds the navigation requests that the community detail screen hands to a navigation
 * controller, each pairing an action id with an argument bundle. Callers use the companion
 * factories and get back only the `NavDirections` interface. Some factories return bare action
 * ids, some wrap arguments in private data classes that turn their fields into a `Bundle` on
 * demand, and the rest forward to the graph-wide `NavGraphDirections`.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor stops instantiation, so the companion factories are the only entry
 * point.
 */
class CommunityDetailFragmentDirections private constructor() {
    /**
     * Being a data class, two requests with equal account, username and postId compare equal and
     * share a hash code.
     */
    private data class ActionCommunityPostsFragmentToPostDetailFragment(
        val account: String = "\"\"",
        val username: String = "\"\"",
        val postId: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_communityPostsFragment_to_postDetailFragment

        /**
         * A new Bundle is built on each call; the snake_case keys such as "post_id" must match the
         * argument names the destination reads, or that argument comes back missing.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("account", this.account)
                result.putString("username", this.username)
                result.putString("post_id", this.postId)
                return result
            }
    }

    private data class ActionCommunityPostsFragmentToProfileFragment(
        val profileAccountName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_communityPostsFragment_to_profileFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Stored under "profile_account_name", which the profile destination must read
                // under the same key.
                result.putString("profile_account_name", this.profileAccountName)
                return result
            }
    }

    private data class ActionCommunityPostsFragmentToCommunityMembersTabsFragment(
        val communityId: String,
        val communityMemberCount: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_communityPostsFragment_to_communityMembersTabsFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("community_id", this.communityId)
                // Stored with putInt, so the receiver must read it with getInt; a count of 12
                // arrives as the int 12, not the string "12".
                result.putInt("community_member_count", this.communityMemberCount)
                return result
            }
    }

    /**
     * Factories returning ActionOnlyNavDirections carry just an action id and an empty argument
     * bundle.
     */
    companion object {
        public fun actionCommunityPostsFragmentToNotificationListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_communityPostsFragment_to_notificationListFragment)

        public fun actionCommunityPostsFragmentToUserSearchFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_communityPostsFragment_to_userSearchFragment)

        public fun actionCommunityPostsFragmentToRewardFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_communityPostsFragment_to_rewardFragment)

        /**
         * Returns the private class typed as NavDirections, so callers can pass it to navigation
         * but cannot read its fields.
         */
        public fun actionCommunityPostsFragmentToPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = ActionCommunityPostsFragmentToPostDetailFragment(account, username, postId)

        public fun actionCommunityPostsFragmentToProfileFragment(profileAccountName: String):
                NavDirections = ActionCommunityPostsFragmentToProfileFragment(profileAccountName)

        public fun actionCommunityPostsFragmentToCommunityMembersTabsFragment(
            communityId: String,
            communityMemberCount: Int
        ): NavDirections =
                ActionCommunityPostsFragmentToCommunityMembersTabsFragment(communityId, communityMemberCount)

        /**
         * Takes the same three arguments as the local post detail action, but the returned
         * direction comes from NavGraphDirections instead of this screen's own action.
         */
        public fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        /**
         * Both flags default to false, so callers that omit them get that value for needRefresh
         * and showKeyboard.
         */
        public fun actionGlobalChildCommentFragment(
            account: String = "\"\"",
            postId: String = "\"\"",
            commentId: String = "\"\"",
            replyCommentId: String = "\"\"",
            needRefresh: Boolean = false,
            showKeyboard: Boolean = false
        ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
                replyCommentId, needRefresh, showKeyboard)

        public fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
                NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        /**
         * The remaining global actions take no arguments and return whatever NavGraphDirections
         * builds for them.
         */
        public fun actionGlobalSignupinviteCodeFragment(): NavDirections =
                NavGraphDirections.actionGlobalSignupinviteCodeFragment()

        public fun actionGlobalBackToFeedFragment(): NavDirections =
                NavGraphDirections.actionGlobalBackToFeedFragment()

        public fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
                NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

        public fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
                NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
    }
}
