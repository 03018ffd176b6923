/*
 * Supplies the NavDirections for leaving the profile picture try-again screen. One action with no
 * arguments goes to the profile destination, and the global actions are forwarded unchanged to
 * NavGraphDirections. Each method only builds a value. Nothing navigates until a caller hands the
 * value to a NavController, as ProfilePictureTryAgainFragment does with the profile action.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means the class is never instantiated, and callers use the companion
 * methods directly.
 */
class ProfilePictureTryAgainFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections holds just the action id and supplies an empty arguments Bundle,
         * so the profile destination receives no values from this screen.
         */
        fun actionProfilePictureTryAgainFragmentToProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.
                        action_profilePictureTryAgainFragment_to_profileFragment)

        /**
         * Arguments a caller omits take these defaults here, and the values are then passed
         * positionally in the same account, username, postId order.
         */
        fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username,
                postId)

        /**
         * Named arguments keep the six values matched to the right parameters even though four of
         * them share the String type.
         */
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
         * The account name is required, because this action has no default for it.
         */
        fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
                NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

        fun actionGlobalSignupinviteCodeFragment(): NavDirections =
                NavGraphDirections.actionGlobalSignupinviteCodeFragment()

        fun actionGlobalBackToFeedFragment(): NavDirections =
                NavGraphDirections.actionGlobalBackToFeedFragment()

        fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
                NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

        /**
         * This action, like the other forwarders without parameters, passes nothing and only
         * returns what NavGraphDirections builds.
         */
        fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
                NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
    }
}
