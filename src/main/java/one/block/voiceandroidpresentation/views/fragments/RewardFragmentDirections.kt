/*
 * Builds the NavDirections for each action that leaves the reward screen. The class cannot be
 * instantiated, so callers use the companion functions. Each one either wraps a local action id,
 * builds the post-editor action with an optional Post, or hands a global action to
 * NavGraphDirections unchanged. RewardFragment uses the post-editor action without a post.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.block.voice_domain.entities.Post
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class RewardFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal posts compare equal.
   */
  private data class ActionRewardFragmentToPostEditorFragment(val post: Post? = null) : NavDirections {
    override fun getActionId(): Int = R.id.action_rewardFragment_to_postEditorFragment

    /**
     * Each cast below runs only after the matching runtime type check passes.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Picks the Bundle method by checking at runtime whether Post implements Parcelable, then
      // Serializable. If it implements neither, the bundle is returned with no "post" entry. A
      // null post is stored as a null value under the key.
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionRewardFragmentToNotificationListFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardFragment_to_notificationListFragment2)

    fun actionRewardFragmentToPostEditorFragment(post: Post? = null): NavDirections =
        ActionRewardFragmentToPostEditorFragment(post)

    fun actionRewardFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rewardFragment_to_userSearchFragment)

    /**
     * Each default is a two-character string of double-quote marks, not an empty string, and every
     * argument is forwarded exactly as given.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username,
        postId)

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

    fun actionGlobalBackToFeedFragment(): NavDirections = NavGraphDirections.actionGlobalBackToFeedFragment()

    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }
}
