/*
 * Builds NavDirections objects for the graph's global navigation actions. Companion factory
 * methods return either private data classes that carry arguments, or ActionOnlyNavDirections for
 * actions without arguments. Navigation reads the action id and the Bundle from getArguments, so
 * each Bundle key must match an argument name declared for its destination.
 */
package one.block.voiceandroidpresentation

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Directions for the global actions of the navigation graph.
 */
class NavGraphDirections private constructor() {
  companion object {
    /**
     * An omitted string argument defaults to a two-character string of quote marks, not to an
     * empty string.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections {
      return ActionGlobalPostDetailFragment(account, username, postId)
    }

    /**
     * Both boolean flags default to false when they are not passed.
     */
    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections {
      return ActionGlobalChildCommentFragment(account, postId, commentId, replyCommentId,
          needRefresh, showKeyboard)
    }

    /**
     * This parameter has no default, so every caller must supply the profile account name.
     */
    public fun actionGlobalProfileFragment(profileAccountName: String): NavDirections {
      return ActionGlobalProfileFragment(profileAccountName)
    }

    /**
     * These four actions carry no arguments, and ActionOnlyNavDirections supplies an empty Bundle.
     */
    public fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_signupinviteCodeFragment)

    public fun actionGlobalBackToFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_back_to_feedFragment)

    public fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_pop_backstack_push_feedFragment)

    public fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_expiredPasswordLinkFragment)
  }

  /**
   * As data classes, two directions with equal arguments compare equal.
   */
  private data class ActionGlobalPostDetailFragment(
    val account: String = "\"\"",
    val username: String = "\"\"",
    val postId: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_postDetailFragment

    /**
     * Id keys use snake_case, such as post_id, while the properties are camelCase. The Bundle
     * keys, not the property names, are what the destination must declare.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      result.putString("post_id", this.postId)
      return result
    }
  }

  /**
   * The field order here matches the factory's parameter order, which passes them positionally.
   */
  private data class ActionGlobalChildCommentFragment(
    val account: String = "\"\"",
    val postId: String = "\"\"",
    val commentId: String = "\"\"",
    val replyCommentId: String = "\"\"",
    val needRefresh: Boolean = false,
    val showKeyboard: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_childCommentFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("post_id", this.postId)
      result.putString("comment_id", this.commentId)
      result.putString("reply_comment_id", this.replyCommentId)
      // The boolean flags keep camelCase keys, unlike the snake_case id keys above.
      result.putBoolean("needRefresh", this.needRefresh)
      result.putBoolean("showKeyboard", this.showKeyboard)
      return result
    }
  }

  private data class ActionGlobalProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The value is stored under profile_account_name and is never null, because the property is
      // non-nullable.
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }
}
