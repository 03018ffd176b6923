/*
 * Builds the navigation actions used from the sign-up login screen. Most of them forward their
 * arguments to NavGraphDirections under this screen's name, and one local action wraps its own
 * resource id.
 */
package com.almefen.ui.sign_up.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor leaves the companion's factory methods as the only way to use this
 * class.
 */
class SignUpLoginFragmentDirections private constructor() {
  companion object {
    fun actionGlobalBackToFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalBackToFeedFragment()

    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()

    /**
     * Unlike its neighbours, this action belongs to the login destination and takes no arguments,
     * so ActionOnlyNavDirections wraps the id directly.
     */
    fun actionSignUpLoginFragmentToFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpLoginFragment_to_feed_fragment)

    /**
     * Each default is a two-character string of double quotes, not an empty string, and is
     * forwarded unchanged.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()
  }
}
