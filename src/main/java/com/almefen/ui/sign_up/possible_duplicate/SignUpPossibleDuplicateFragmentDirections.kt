/*
 * Gives this screen its navigation directions. Each function hands its arguments unchanged to the
 * matching global action in NavGraphDirections and returns that action's NavDirections. The
 * private constructor means these functions are reached only through the companion object.
 */
package com.almefen.ui.sign_up.possible_duplicate

import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections

class SignUpPossibleDuplicateFragmentDirections private constructor() {
  companion object {
    /**
     * The string defaults are the text of two double-quote characters, not an empty string. A
     * caller that leaves out an argument passes that text on.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * The two flags default to false, so a caller must pass them to get a refresh or the keyboard.
     */
    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    /**
     * Unlike the others, this has no default, so the caller must always give the account name.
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
