/*
 * Builds NavDirections for leaving the save-password screen. It offers one action local to that
 * screen, plus pass-throughs that forward to NavGraphDirections, so callers here can reach
 * graph-wide destinations without importing the graph class.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SavePasswordFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only direction with no arguments; the destination depends on the graph entry with
     * this id.
     */
    public fun actionSavePasswordFragmentToFeedFragment(): NavDirections = ActionOnlyNavDirections(
        R.id.action_save_password_fragment_to_feed_fragment)

    /**
     * An omitted string argument is passed on as a two-character string of quote marks, not an
     * empty string, so receivers see that literal.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Forwards all six arguments unchanged and in the same order; both flags default to false.
     */
    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    public fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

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
