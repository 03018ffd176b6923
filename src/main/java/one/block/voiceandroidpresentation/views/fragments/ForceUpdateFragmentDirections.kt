/*
 * Lists the routes the force-update screen can take, and every one of them is a global action
 * shared by the whole navigation graph. Each companion function forwards its arguments unchanged
 * to the matching NavGraphDirections factory and returns the NavDirections it gives back. The
 * class has a private constructor, so callers only use the companion. No route here is specific to
 * this screen.
 */
package one.block.voiceandroidpresentation.views.fragments

import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections

class ForceUpdateFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalPostDetailFragment(
      account: String = """""""",
      username: String = """""""",
      postId: String = """"""""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Omitted arguments take the defaults declared here, with both Booleans false, before being
     * passed on.
     */
    public fun actionGlobalChildCommentFragment(
      account: String = """""""",
      postId: String = """""""",
      commentId: String = """""""",
      replyCommentId: String = """""""",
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
