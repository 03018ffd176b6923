/*
 * Exposes the navigation graph's global actions under this fragment's name. Each method forwards
 * its arguments unchanged to the matching NavGraphDirections function and returns the
 * NavDirections it builds. The private constructor leaves the companion functions as the only way
 * in. The string defaults and false flags apply when a caller omits them.
 */
package one.block.voiceandroidpresentation.views.fragments

import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections

class TakeANewSelfieFragmentDirections private constructor() {
  companion object {
    /**
     * Callers may skip any argument, since each parameter has a default that is passed on as is.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections {
      return NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)
    }

    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections {
      return NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
          replyCommentId, needRefresh, showKeyboard)
    }

    /**
     * profileAccountName has no default, so every caller must supply it.
     */
    public fun actionGlobalProfileFragment(profileAccountName: String): NavDirections {
      return NavGraphDirections.actionGlobalProfileFragment(profileAccountName)
    }

    /**
     * This and the actions below take no arguments and only return the graph's action.
     */
    public fun actionGlobalSignupinviteCodeFragment(): NavDirections {
      return NavGraphDirections.actionGlobalSignupinviteCodeFragment()
    }

    public fun actionGlobalBackToFeedFragment(): NavDirections {
      return NavGraphDirections.actionGlobalBackToFeedFragment()
    }

    public fun actionGlobalPopBackstackPushFeedFragment(): NavDirections {
      return NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()
    }

    public fun actionGlobalExpiredPasswordLinkFragment(): NavDirections {
      return NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
    }
  }
}
