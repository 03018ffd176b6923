/*
 * Builds NavDirections objects for leaving the welcome screen; the private constructor leaves the
 * companion functions as the only entry points. The two welcome-specific actions wrap a bare
 * action id. Every other function forwards its arguments unchanged to the matching global action
 * in NavGraphDirections.
 */
package one.block.voiceandroidpresentation.views.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class WelcomeFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so this destination receives no
         * arguments.
         */
        fun actionWelcomeFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_login_fragment)

        fun actionWelcomeFragmentToSignUpInviteCodeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_signUpInviteCodeFragment)

        /**
         * Each default is a literal two-character string of quote marks, and it is passed on
         * unchanged.
         */
        fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections =
            NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        /**
         * All six values are forwarded in the same order; both flags default to false when
         * omitted.
         */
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

        /**
         * There is no default here, so every caller must supply the account name.
         */
        fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
            NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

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
