/*
 * Builds NavDirections objects for each navigation move out of the notification list screen, each
 * pairing an action id with an argument Bundle for a NavController to follow. Local actions are
 * private data classes that copy their fields into a Bundle under fixed keys. Global actions just
 * forward to NavGraphDirections and add no behavior of their own. Callers reach only the companion
 * functions and get back the NavDirections interface.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor leaves the companion functions as the only entry point, so no instance
 * of this class is made.
 */
class NotificationListFragmentDirections private constructor() {
  /**
   * Each string default is a two-character value made of two double-quote marks, not an empty
   * string, so an omitted argument still arrives as that literal text.
   */
  private data class ActionNotificationListFragmentToPostDetailFragment(
    val account: String = "\"\"",
    val username: String = "\"\"",
    val postId: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_notificationListFragment_to_postDetailFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on each call, so changing the returned Bundle never touches this
      // object's fields.
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      // The key is snake_case "post_id" while the property is camelCase, so the destination must
      // read these exact key strings.
      result.putString("post_id", this.postId)
      return result
    }
  }

  private data class ActionNotificationListFragmentToChildCommentFragment(
    val account: String = "\"\"",
    val postId: String = "\"\"",
    val commentId: String = "\"\"",
    val replyCommentId: String = "\"\"",
    val needRefresh: Boolean = false,
    val showKeyboard: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_notificationListFragment_to_childCommentFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("post_id", this.postId)
      result.putString("comment_id", this.commentId)
      result.putString("reply_comment_id", this.replyCommentId)
      // Unlike the string keys above, the boolean keys keep camelCase spelling, so this is stored
      // as "needRefresh", not "need_refresh".
      result.putBoolean("needRefresh", this.needRefresh)
      result.putBoolean("showKeyboard", this.showKeyboard)
      return result
    }
  }

  /**
   * Unlike the other actions that carry arguments, this one has no default, so a caller must
   * always name the profile account.
   */
  private data class ActionNotificationListFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_notificationListFragment_to_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }

  companion object {
    public fun actionNotificationListFragmentToPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = ActionNotificationListFragmentToPostDetailFragment(account, username,
        postId)

    /**
     * Calling this with only postId = "7" yields a Bundle where post_id is "7", needRefresh and
     * showKeyboard are false, and the other three strings hold the two-quote default.
     */
    public fun actionNotificationListFragmentToChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = ActionNotificationListFragmentToChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    /**
     * No arguments are needed here, so ActionOnlyNavDirections is used and its Bundle is empty.
     */
    public fun actionNotificationListFragmentToRewardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationListFragment_to_rewardFragment)

    public fun actionNotificationListFragmentToProfileFragment(profileAccountName: String):
        NavDirections = ActionNotificationListFragmentToProfileFragment(profileAccountName)

    public fun actionNotificationListFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationListFragment_to_userSearchFragment)

    /**
     * From here to the end, global actions pass the same arguments and defaults straight to
     * NavGraphDirections, so their action ids and Bundle keys are whatever that class defines.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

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
