/*
 * Builds the NavDirections objects used to leave the community members tabs screen. One action is
 * local and goes to the profile screen, packing the account name into a Bundle. The others are
 * global actions that forward their arguments to NavGraphDirections. A navigation controller reads
 * each returned object through getActionId and getArguments, and the private constructor leaves
 * the companion functions as the only way in.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class CommunityMembersTabsFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections, and as a data class two instances with the
     * same account name compare equal.
     */
    private data class ActionCommunityMembersTabsFragmentToProfileFragment(
            val profileAccountName: String
    ) : NavDirections {
        /**
         * This id must exist in the navigation graph resources, or navigating with this object
         * fails at runtime.
         */
        override fun getActionId(): Int = R.id.action_communityMembersTabsFragment_to_profileFragment

        override fun getArguments(): Bundle {
            val __outBundle = Bundle()
            // The key "profile_account_name" must match the argument name the profile screen
            // reads.
            __outBundle.putString("profile_account_name", this.profileAccountName)
            return __outBundle
        }
    }

    companion object {
        fun actionCommunityMembersTabsFragmentToProfileFragment(
                profileAccountName: String
        ): NavDirections = ActionCommunityMembersTabsFragmentToProfileFragment(profileAccountName)

        /**
         * The defaults are a two-character string of double-quote marks, not an empty string, so
         * callers that omit an argument pass that literal on.
         */
        fun actionGlobalPostDetailFragment(
                account: String = "\"\"",
                username: String = "\"\"",
                postId: String = "\"\""
        ): NavDirections =
                NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        //action to the ChildCommentFragment
        fun actionGlobalChildCommentFragment(
                account: String = "\"\"",
                postId: String = "\"\"",
                commentId: String = "\"\"",
                replyCommentId: String = "\"\"",
                needRefresh: Boolean = false,
                showKeyboard: Boolean = false
        ): NavDirections =
                NavGraphDirections.actionGlobalChildCommentFragment(
                        account,
                        postId,
                        commentId,
                        replyCommentId,
                        needRefresh,
                        showKeyboard
                )

        //action to the ProfileFragment
        fun actionGlobalProfileFragment(
                profileAccountName: String
        ): NavDirections = NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        /**
         * Each no-argument global action below simply forwards to the matching NavGraphDirections
         * function and carries no Bundle values of its own.
         */
        fun actionGlobalSignupinviteCodeFragment(): NavDirections =
                NavGraphDirections.actionGlobalSignupinviteCodeFragment()

        fun actionGlobalBackToFeedFragment(): NavDirections =
                NavGraphDirections.actionGlobalBackToFeedFragment()

        fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
                NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

        fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
                NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
    }
}
