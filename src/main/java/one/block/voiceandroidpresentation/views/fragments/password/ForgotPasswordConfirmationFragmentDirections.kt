/*
 * Builds the NavDirections this confirmation screen can follow. One action goes to the login
 * screen, and the rest forward their arguments unchanged to NavGraphDirections for global
 * destinations. Because the constructor is private, callers only use the companion functions.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class ForgotPasswordConfirmationFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, only the action id that onClick also navigates with directly.
         */
        fun actionForgotPasswordConfirmationFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_forgotPasswordConfirmationFragment_to_loginFragment)

        /**
         * Every argument has a default, so callers may pass only some of them, or none.
         */
        fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username,
            postId)

        /**
         * Both flags default to false, so a plain call asks for neither a refresh nor the
         * keyboard.
         */
        fun actionGlobalChildCommentFragment(
                account: String = "\"\"",
                postId: String = "\"\"",
                commentId: String = "\"\"",
                replyCommentId: String = "\"\"",
                needRefresh: Boolean = false,
                showKeyboard: Boolean = false
        ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account,
                postId, commentId, replyCommentId, needRefresh, showKeyboard)

        /**
         * This is the only function here whose argument has no default, so callers must always
         * give an account name.
         */
        fun actionGlobalProfileFragment(
            profileAccountName: String
        ): NavDirections = NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        fun actionGlobalSignupinviteCodeFragment(): NavDirections =
            NavGraphDirections.actionGlobalSignupinviteCodeFragment()

        fun actionGlobalBackToFeedFragment(): NavDirections = NavGraphDirections.actionGlobalBackToFeedFragment()

        fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
            NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

        fun actionGlobalExpiredPasswordLinkFragment(): NavDirections = NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
    }
}
