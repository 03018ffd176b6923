/*
 * Builds the navigation targets used by the summary screen. The form action carries the remaining
 * invite count in its Bundle, and the origin action carries no arguments. The other factories pass
 * their parameters straight to NavGraphDirections. The private constructor leaves the companion
 * factories as the only entry point.
 */
package com.almefen.ui.invite_friends.summary

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class InviteFriendsSummaryFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections. Being a data class, two instances with the
     * same count are equal.
     */
    private data class ActionInviteFriendsSummaryFragmentToInviteFriendsFormFragment(
        val remainingInviteFriendCount: Int = 0
    ) : NavDirections {
        override fun getActionId() = R.id.action_inviteFriendsSummaryFragment_to_inviteFriendsFormFragment

        override fun getArguments() = Bundle().apply {
            // For example, a count of 3 gives a Bundle holding remaining_invite_friend_count = 3.
            putInt("remaining_invite_friend_count", this@ActionInviteFriendsSummaryFragmentToInviteFriendsFormFragment.remainingInviteFriendCount)
        }
    }

    companion object {
        /**
         * The default of 0 applies only when no count is given; the summary fragment always passes
         * the loaded positive count.
         */
        fun actionInviteFriendsSummaryFragmentToInviteFriendsFormFragment(remainingInviteFriendCount: Int =
                0): NavDirections = ActionInviteFriendsSummaryFragmentToInviteFriendsFormFragment(remainingInviteFriendCount)

        /**
         * The origin action has an empty arguments Bundle.
         */
        fun actionInviteFriendsSummaryFragmentToOriginFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_inviteFriendsSummaryFragment_to_originFragment)

        /**
         * Each global factory from here on returns whatever NavGraphDirections builds from the
         * same parameters, unchanged.
         */
        fun actionGlobalPostDetailFragment(
            account: String = """""""",
            username: String = """""""",
            postId: String = """"""""
        ) = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        fun actionGlobalChildCommentFragment(
            account: String = """""""",
            postId: String = """""""",
            commentId: String = """""""",
            replyCommentId: String = """""""",
            needRefresh: Boolean = false,
            showKeyboard: Boolean = false
        ) = NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId, replyCommentId, needRefresh, showKeyboard)

        /**
         * This is the one forwarded parameter with no default, so callers must supply the account
         * name.
         */
        fun actionGlobalProfileFragment(profileAccountName: String) =
                NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        fun actionGlobalSignupinviteCodeFragment() = NavGraphDirections.actionGlobalSignupinviteCodeFragment()

        fun actionGlobalBackToFeedFragment() = NavGraphDirections.actionGlobalBackToFeedFragment()

        fun actionGlobalPopBackstackPushFeedFragment() =
                NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

        fun actionGlobalExpiredPasswordLinkFragment() =
                NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
    }
}
