/*
 * Builds the navigation requests that leave the profile screen. Each companion function returns a
 * NavDirections, which pairs an action id with an argument Bundle. Actions that take arguments are
 * backed by private data classes that hold the values and copy them into a new Bundle under fixed
 * string keys. Actions with no arguments use ActionOnlyNavDirections. The global functions pass
 * their arguments unchanged to NavGraphDirections.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.block.voice_domain.entities.Post
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means these directions are reached only through the companion object.
 */
class ProfileFragmentDirections private constructor() {
    /**
     * As a data class, two requests with the same account, username and post id compare equal.
     * Each default is a two-character string of double quotes, so an omitted argument sends that
     * text.
     */
    private data class ActionProfileFragmentToPostDetailFragment(
        val account: String = "\"\"",
        val username: String = "\"\"",
        val postId: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_postDetailFragment

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun getArguments(): Bundle {
            // A new Bundle is built on every call, so changes a receiver makes to it do not reach
            // this object or later calls.
            val result = Bundle()
            result.putString("account", this.account)
            result.putString("username", this.username)
            // The property is postId, but the key is post_id, and that key is what the receiver
            // must read.
            result.putString("post_id", this.postId)
            return result
        }
    }

    /**
     * The one account name has no default, so every caller of the matching companion function must
     * supply it.
     */
    private data class ActionProfileFragmentSelf(
        val profileAccountName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_self

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("profile_account_name", this.profileAccountName)
            return result
        }
    }

    /**
     * account may be null and is then stored as a null string, and type defaults to 0 and is
     * written with putInt.
     */
    private data class ActionProfileFragmentToListeningListenerFragment(
        val account: String? = null,
        val type: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_listeningListenerFragment

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("account", this.account)
            result.putInt("type", this.type)
            return result
        }
    }

    private data class ActionProfileFragmentToProfilePictureChangeFragment(
        val imageUri: Uri
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_profilePictureChangeFragment

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uri implements Parcelable on Android, so this first branch runs and the value goes
            // in under imageUri. Unlike most keys here, imageUri is camelCase.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                // This is reached only if the argument type is neither Parcelable nor
                // Serializable. The message names the class through Uri::class.java.name.
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    private data class ActionProfileFragmentToPostEditorFragment(
        val post: Post? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_postEditorFragment

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The checks test Post's class, not the value, so they run the same way when post is
            // null, and a null post is then stored as a null entry. If Post were neither
            // Parcelable nor Serializable, no branch would run. The Bundle would then come back
            // with no post entry and no exception, unlike the Uri case.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", this.post as Serializable?)
            }
            return result
        }
    }

    /**
     * All three values are required. The id and slug are written as strings and the member count
     * with putInt, all under snake_case keys.
     */
    private data class ActionProfileFragmentToCommunityDetailFragment(
        val communityId: String,
        val communitySlug: String,
        val communityMemberCount: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_communityDetailFragment

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("community_id", this.communityId)
            result.putString("community_slug", this.communitySlug)
            result.putInt("community_member_count", this.communityMemberCount)
            return result
        }
    }

    /**
     * Each function returns a new NavDirections object. A NavController navigates with it by
     * reading its action id and Bundle.
     */
    companion object {
        @SuppressWarnings("Unused", "UnusedPrivateMember")
        fun actionProfileFragmentToPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = ActionProfileFragmentToPostDetailFragment(account, username, postId)

        fun actionProfileFragmentSelf(profileAccountName: String): NavDirections =
            ActionProfileFragmentSelf(profileAccountName)

        /**
         * ActionOnlyNavDirections carries just the action id and hands back an empty Bundle.
         */
        fun actionProfileFragmentToNotificationListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_notificationListFragment)

        fun actionProfileFragmentToUserSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_userSearchFragment)

        @SuppressWarnings("Unused", "UnusedPrivateMember")
        fun actionProfileFragmentToListeningListenerFragment(
            account: String? = null,
            type: Int = 0
        ): NavDirections = ActionProfileFragmentToListeningListenerFragment(account, type)

        fun actionProfileFragmentToRewardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_rewardFragment)

        fun actionProfileFragmentToInviteFriendsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_inviteFriendsFragment)

        fun actionProfileFragmentToProfilePictureChangeFragment(imageUri: Uri): NavDirections =
            ActionProfileFragmentToProfilePictureChangeFragment(imageUri)

        @SuppressWarnings("Unused", "UnusedPrivateMember")
        fun actionProfileFragmentToPostEditorFragment(post: Post? = null): NavDirections =
            ActionProfileFragmentToPostEditorFragment(post)

        fun actionProfileFragmentToTakeANewSelfieFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_takeANewSelfieFragment)

        fun actionProfileFragmentToCommunityDetailFragment(
            communityId: String,
            communitySlug: String,
            communityMemberCount: Int
        ): NavDirections = ActionProfileFragmentToCommunityDetailFragment(communityId, communitySlug,
            communityMemberCount)

        fun actionProfileFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment)

        /**
         * The actionGlobal functions only forward their arguments. The Bundle keys are therefore
         * those of NavGraphDirections, while an omitted argument takes the default written here.
         */
        @SuppressWarnings("Unused", "UnusedPrivateMember")
        fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

        /**
         * The six arguments are passed on in their declared order, and needRefresh and
         * showKeyboard default to false.
         */
        @SuppressWarnings("Unused", "UnusedPrivateMember")
        fun actionGlobalChildCommentFragment(
            account: String = "\"\"",
            postId: String = "\"\"",
            commentId: String = "\"\"",
            replyCommentId: String = "\"\"",
            needRefresh: Boolean = false,
            showKeyboard: Boolean = false
        ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
            replyCommentId, needRefresh, showKeyboard)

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
