/*
 * Builds the NavDirections values a navigation controller needs to leave the child-comment screen.
 * Each value pairs an action id from R.id with the Bundle of arguments that the destination reads.
 * Three private data classes hold typed fields and copy them into a fresh Bundle under fixed keys
 * whenever getArguments is called. The outer class has a private constructor, so the companion
 * object's factories are the only way to get these values. Actions without arguments use
 * ActionOnlyNavDirections, and the global actions forward to NavGraphDirections so this screen
 * exposes the same graph-wide routes.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class ChildCommentFragmentDirections private constructor() {
  /**
   * Carries the account name the profile screen opens on; as a data class, two instances holding
   * the same name compare equal.
   */
  private data class ActionChildCommentFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_childCommentFragment_to_profileFragment

    /**
     * Builds a new Bundle on every call, so a caller that changes the returned Bundle does not
     * change this object; the key profile_account_name must match the destination's argument name
     * exactly.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }

  /**
   * All three fields share the same default string, so a caller may pass only postId, yet every
   * field is still written to the Bundle.
   */
  private data class ActionChildCommentFragmentToPostDetailFragment(
    val account: String = """""""",
    val username: String = """""""",
    val postId: String = """"""""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_childCommentFragment_to_postDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      result.putString("post_id", this.postId)
      return result
    }
  }

  /**
   * Targets the child-comment screen from itself with a new comment context; both Booleans default
   * to false.
   */
  private data class ActionChildCommentFragmentSelf(
    val account: String = """""""",
    val postId: String = """""""",
    val commentId: String = """""""",
    val replyCommentId: String = """""""",
    val needRefresh: Boolean = false,
    val showKeyboard: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_childCommentFragment_self

    /**
     * Keys mix snake_case (post_id, comment_id, reply_comment_id) with camelCase (needRefresh,
     * showKeyboard), and each must match the receiving argument name exactly.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("post_id", this.postId)
      result.putString("comment_id", this.commentId)
      result.putString("reply_comment_id", this.replyCommentId)
      result.putBoolean("needRefresh", this.needRefresh)
      result.putBoolean("showKeyboard", this.showKeyboard)
      return result
    }
  }

  /**
   * Factories return the NavDirections interface, which hides the private data classes; the result
   * is meant to be handed to a navigation controller's navigate call.
   */
  companion object {
    public fun actionChildCommentFragmentToProfileFragment(profileAccountName: String):
        NavDirections = ActionChildCommentFragmentToProfileFragment(profileAccountName)

    public fun actionChildCommentFragmentToPostDetailFragment(
      account: String = """""""",
      username: String = """""""",
      postId: String = """"""""
    ): NavDirections = ActionChildCommentFragmentToPostDetailFragment(account, username, postId)

    public fun actionChildCommentFragmentSelf(
      account: String = """""""",
      postId: String = """""""",
      commentId: String = """""""",
      replyCommentId: String = """""""",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = ActionChildCommentFragmentSelf(account, postId, commentId, replyCommentId,
        needRefresh, showKeyboard)

    /**
     * ActionOnlyNavDirections carries just an action id and no arguments.
     */
    public
        fun actionChildCommentFragmentToNotificationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_childCommentFragment_to_notificationListFragment)

    public fun actionChildCommentFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_childCommentFragment_to_userSearchFragment)

    public fun actionChildCommentFragmentToRewardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_childCommentFragment_to_rewardFragment)

    /**
     * Global actions pass every argument unchanged to NavGraphDirections, so when a caller omits
     * an argument, the default declared here is the one sent.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = """""""",
      username: String = """""""",
      postId: String = """"""""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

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
