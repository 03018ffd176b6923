/*
 * Lists the navigation actions reachable from the picture confirmation screen as static factory
 * functions. One local action returns to the profile screen without arguments. Every other
 * function forwards its parameters unchanged to the matching global action in
 * `NavGraphDirections`, so the destination and argument handling live there. The private
 * constructor leaves the companion object as the only entry point.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class ProfilePictureUseAnywayFragmentDirections private constructor() {
  companion object {
    /**
     * Returns an action with a fixed id and no bundle; the fragment uses it for every exit path.
     */
    fun actionProfilePictureUseAnywayFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profilePictureUseAnywayFragment_to_profileFragment)

    /**
     * The defaults are the literal string literals written here and are passed through without
     * change.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Both boolean flags default to false; all six values go to the global action in the same
     * order.
     */
    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections =
        NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
        replyCommentId, needRefresh, showKeyboard)

    /**
     * Unlike the others, this action has no default, so the caller must supply the account name.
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
