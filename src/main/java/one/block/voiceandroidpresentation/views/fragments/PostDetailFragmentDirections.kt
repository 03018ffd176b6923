/*
 * Builds the NavDirections that the Android Navigation component uses to leave the post detail
 * screen. Each one pairs an action id with a Bundle of arguments. Callers use only the companion
 * factories. Actions with no arguments come back as ActionOnlyNavDirections, actions with
 * arguments come back as private data classes, and global actions are handed to
 * NavGraphDirections. The Bundle keys written here must match the names the destination screens
 * read, so renaming one side alone breaks the hand-off.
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
import one.block.voiceandroidpresentation.utils.voiceit.VoiceItUIState

/**
 * The private constructor means no instance is ever made; only the companion functions are
 * reachable.
 */
class PostDetailFragmentDirections private constructor() {
  companion object {

    /**
     * Carries only the action id, so the destination gets no arguments from this call.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToNotificationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postDetailFragment_to_notificationListFragment)

    @Suppress("FunctionName")
    fun actionPostDetailFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postDetailFragment_to_userSearchFragment)

    /**
     * profileAccountName has no default, so every caller must supply it; it is stored under the
     * key profile_account_name.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToProfileFragment(profileAccountName: String): NavDirections =
        ActionPostDetailFragmentToProfileFragment(profileAccountName)

    /**
     * String defaults are a literal pair of double quotes, not an empty string.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = ActionPostDetailFragmentToChildCommentFragment(
        account,
        postId,
        commentId,
        replyCommentId,
        needRefresh,
        showKeyboard
    )

    /**
     * Like the notification and user search actions, this sends no arguments.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToRewardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postDetailFragment_to_rewardFragment)
    
    /**
     * Navigates from post detail to post detail again, writing account, username and postId under
     * account, username and post_id; any argument left out carries the two-quote default.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentSelf(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = ActionPostDetailFragmentSelf(
        account,
        username,
        postId
    )
    
    /**
     * Both parameters have defaults, so a bare call sends a null post and VoiceItUIState.DEFAULT.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToVoiceItFragment(post: Post? = null, screenType:
        VoiceItUIState =
        VoiceItUIState.DEFAULT): NavDirections =
        ActionPostDetailFragmentToVoiceItFragment(post, screenType)

    /**
     * All three community arguments are required; the member count travels as an Int under
     * community_member_count.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToCommunityDetailFragment(
        communityId: String,
        communitySlug: String,
        communityMemberCount: Int
    ): NavDirections =
        ActionPostDetailFragmentToCommunityDetailFragment(communityId, communitySlug, communityMemberCount)
    
    /**
     * post may be null, and that null is still written under the post key when Post is Parcelable
     * or Serializable.
     */
    @Suppress("FunctionName")
    fun actionPostDetailFragmentToPostEditorFragment(post: Post? = null): NavDirections =
        ActionPostDetailFragmentToPostEditorFragment(post)
    
    /**
     * Global actions forward to NavGraphDirections, so their action ids and Bundle keys come from
     * there, not from this class.
     */
    @Suppress("FunctionName")
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(
        account,
        username,
        postId
    )
    
    /**
     * Same parameters and defaults as the child-comment action above, but routed through the
     * global action.
     */
    @Suppress("FunctionName")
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
    
    @Suppress("FunctionName")
    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)
    
    /**
     * These global actions take no arguments and simply forward to NavGraphDirections.
     */
    @Suppress("FunctionName")
    fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()
    
    @Suppress("FunctionName")
    fun actionGlobalBackToFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalBackToFeedFragment()
    
    @Suppress("FunctionName")
    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()
    
    @Suppress("FunctionName")
    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }
  
  /**
   * As a data class, two directions with equal arguments compare equal and share a hashCode.
   */
  private data class ActionPostDetailFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postDetailFragment_to_profileFragment
    
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
      // A new Bundle is built on every call, so changing a returned Bundle does not affect later
      // calls.
      val result = Bundle()
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }
  
  /**
   * The factory always passes all six values, so these defaults apply only when the class is built
   * directly.
   */
  private data class ActionPostDetailFragmentToChildCommentFragment(
    val account: String = "\"\"",
    val postId: String = "\"\"",
    val commentId: String = "\"\"",
    val replyCommentId: String = "\"\"",
    val needRefresh: Boolean = false,
    val showKeyboard: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postDetailFragment_to_childCommentFragment
    
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // account, post_id, comment_id and reply_comment_id use snake case, while needRefresh and
      // showKeyboard keep camel case; the receiver must read these exact spellings.
      result.putString("account", this.account)
      result.putString("post_id", this.postId)
      result.putString("comment_id", this.commentId)
      result.putString("reply_comment_id", this.replyCommentId)
      result.putBoolean("needRefresh", this.needRefresh)
      result.putBoolean("showKeyboard", this.showKeyboard)
      return result
    }
  }
  
  private data class ActionPostDetailFragmentSelf(
    val account: String = "\"\"",
    val username: String = "\"\"",
    val postId: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postDetailFragment_self
    
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      result.putString("post_id", this.postId)
      return result
    }
  }
  
  private data class ActionPostDetailFragmentToVoiceItFragment(
    val post: Post? = null,
    val screenType: VoiceItUIState = VoiceItUIState.DEFAULT
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postDetailFragment_to_voiceItFragment
    
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is on the class Post, not the instance, so every call takes the same branch.
      // Parcelable is checked first, so a type that implements both interfaces is stored as
      // Parcelable. A null post passes the nullable cast and null is stored. If Post implements
      // neither interface, no post key is written.
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable?)
      }
      // Same class-level test as for post. screenType is non-null, so the cast has no nullable
      // form. If VoiceItUIState implements neither interface, screenType is left out of the
      // Bundle.
      if (Parcelable::class.java.isAssignableFrom(VoiceItUIState::class.java)) {
        result.putParcelable("screenType", this.screenType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VoiceItUIState::class.java)) {
        result.putSerializable("screenType", this.screenType as Serializable)
      }
      return result
    }
  }
  
  private data class ActionPostDetailFragmentToCommunityDetailFragment(
    val communityId: String,
    val communitySlug: String,
    val communityMemberCount: Int
  ) : NavDirections {

    /**
     * The action id is fixed; only the three community values change the Bundle.
     */
    override fun getActionId(): Int = R.id.action_postDetailFragment_to_communityDetailFragment
    
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // For example, id "c1", slug "news" and count 42 give a Bundle with community_id "c1",
      // community_slug "news" and community_member_count 42.
      result.putString("community_id", this.communityId)
      result.putString("community_slug", this.communitySlug)
      result.putInt("community_member_count", this.communityMemberCount)
      return result
    }
  }
  
  private data class ActionPostDetailFragmentToPostEditorFragment(
    val post: Post? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postDetailFragment_to_postEditorFragment
    
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Same Parcelable-before-Serializable order as the VoiceIt action, so both destinations
      // receive post in the same form.
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable?)
      }
      return result
    }
  }
}
