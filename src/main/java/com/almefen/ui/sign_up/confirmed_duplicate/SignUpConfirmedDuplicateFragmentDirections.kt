/*
 * Typed navigation entry points for the duplicate-confirmation screen. There is one local action
 * to login with no arguments. The global actions forward their arguments unchanged to
 * NavGraphDirections and return whatever it builds.
 */
package com.almefen.ui.sign_up.confirmed_duplicate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means callers reach only the companion functions.
 */
class SignUpConfirmedDuplicateFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections holds just the action id and supplies an empty argument bundle.
         */
        fun actionSignUpConfirmedDuplicateFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpConfirmedDuplicateFragment_to_loginFragment)

        /**
         * Each string default is a literal of two double-quote characters, passed on as it stands.
         */
        fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        /**
         * All six values are forwarded in declaration order. needRefresh and showKeyboard default
         * to false.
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
         * This is the only global action here whose argument has no default, so callers must give
         * an account name.
         */
        fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        /**
         * This and the following actions take no arguments and only delegate.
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
