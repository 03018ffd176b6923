/*
 * Builds the NavDirections objects that lead away from the profile picture change screen. A
 * private data class packs a picture hash and a Uri into a Bundle for the use-anyway destination.
 * An ActionOnlyNavDirections with no arguments targets the try-again destination. The remaining
 * companion methods only forward to NavGraphDirections, so global actions can be reached through
 * this screen's own directions type. A caller passes the returned object to a NavController, which
 * reads getActionId and getArguments from it.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor leaves the companion methods as the only entry point.
 */
class ProfilePictureChangeFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same hash and Uri compare equal.
     */
    private data class ActionProfilePictureChangeFragmentToProfilePictureUseAnywayFragment(
        val pictureHash: String,
        val pictureUri: Uri
    ) : NavDirections {
        override fun getActionId(): Int = R.id.
                action_profilePictureChangeFragment_to_profilePictureUseAnywayFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The keys "pictureHash" and "pictureUri" are the names under which the destination
            // finds these values, so renaming either one here breaks the hand-off.
            result.putString("pictureHash", this.pictureHash)
            // Uri is Parcelable, so putParcelable is used and the other branches are not reached
            // for this type.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("pictureUri", this.pictureUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("pictureUri", this.pictureUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * The argument-carrying action object stays private, and this method is the only way shown
         * here to build one.
         */
        fun actionProfilePictureChangeFragmentToProfilePictureUseAnywayFragment(
            pictureHash: String,
            pictureUri: Uri
        ): NavDirections =
                ActionProfilePictureChangeFragmentToProfilePictureUseAnywayFragment(pictureHash,
                        pictureUri)

        /**
         * This action carries only its id, with no arguments.
         */
        fun actionProfilePictureChangeFragmentToProfilePictureTryAgainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.
                        action_profilePictureChangeFragment_to_profilePictureTryAgainFragment)

        /**
         * Any argument left out takes the default string written here before it is forwarded
         * unchanged.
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
        ): NavDirections =
                NavGraphDirections.actionGlobalChildCommentFragment(account = account,
                        postId = postId, commentId = commentId, replyCommentId = replyCommentId,
                        needRefresh = needRefresh, showKeyboard = showKeyboard)

        /**
         * profileAccountName has no default, so callers must always supply it.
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
