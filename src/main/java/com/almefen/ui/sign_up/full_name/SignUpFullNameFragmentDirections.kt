/*
 * Builds the NavDirections objects used to leave the full-name sign-up screen, either to the
 * selfie explanation or login screen or through one of the graph-wide actions. The two
 * screen-local functions wrap an action id that carries no arguments. The global functions pass
 * their arguments unchanged to NavGraphDirections, so this screen gets the same directions objects
 * as any other. The private constructor leaves the companion functions as the only entry point.
 */
package com.almefen.ui.sign_up.full_name

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SignUpFullNameFragmentDirections private constructor() {
  companion object {
    fun actionSignUpFullNameFragmentToSignUpSelfieExplanationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_SignUpFullNameFragment_to_signUpSelfieExplanationFragment)

    fun actionSignUpFullNameFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_SignUpFullNameFragment_to_login_fragment)

    /**
     * Each default is a two-character string holding a pair of literal double quotes, not an empty
     * string, and it is forwarded as is.
     */
    fun actionGlobalPostDetailFragment(account: String = "\"\"", username: String =
        "\"\"", postId: String = "\"\""): NavDirections =
        NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Arguments are forwarded in declaration order; both flags default to false.
     */
    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(
        account,
        postId,
        commentId,
        replyCommentId,
        needRefresh,
        showKeyboard
    )

    /**
     * No default here, so callers must always supply the profile account name.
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
