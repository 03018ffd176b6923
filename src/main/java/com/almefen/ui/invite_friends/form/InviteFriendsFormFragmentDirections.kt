/*
 * Builds the NavDirections used to leave the invite-friends form. The summary and origin actions
 * are built here, while each global action is forwarded unchanged to NavGraphDirections with the
 * same arguments. The private constructor means callers only use the companion factories. Each
 * result gives a NavController an action ID and an argument Bundle.
 */
package com.almefen.ui.invite_friends.form

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class InviteFriendsFormFragmentDirections private constructor() {
    /**
     * Private, so callers get it only as a NavDirections from the matching factory; being a data
     * class, two instances with the same address compare equal.
     */
    private data class ActionInviteFriendsFormFragmentToInviteFriendsSummaryFragment(
      val inviteEmailAddress: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inviteFriendsFormFragment_to_inviteFriendsSummaryFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null address is still written, so the key is always present in the Bundle, holding
            // either the address or null.
            result.putString("invite_email_address", this.inviteEmailAddress)
            return result
        }
    }

    companion object {
        fun actionInviteFriendsFormFragmentToInviteFriendsSummaryFragment(inviteEmailAddress:
                String? = null): NavDirections =
                ActionInviteFriendsFormFragmentToInviteFriendsSummaryFragment(inviteEmailAddress)

        /**
         * ActionOnlyNavDirections carries the action ID with an empty argument Bundle, because the
         * origin destination takes no arguments here.
         */
        fun actionInviteFriendsFormFragmentToOriginFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_inviteFriendsFormFragment_to_originFragment)

        /**
         * Each string default is a two-character string made of two double-quote characters,
         * passed through as is.
         */
        fun actionGlobalPostDetailFragment(account: String = "\"\"", username: String = "\"\"",
                postId: String = "\"\""): NavDirections =
                NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        fun actionGlobalChildCommentFragment(account: String = "\"\"", postId: String = "\"\"",
                commentId: String = "\"\"", replyCommentId: String = "\"\"", needRefresh: Boolean =
                false, showKeyboard: Boolean = false): NavDirections =
                NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
                        replyCommentId, needRefresh, showKeyboard)

        /**
         * profileAccountName has no default, so every caller must supply it.
         */
        fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
                NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        /**
         * This factory and the three below take no arguments and only delegate.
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
