/*
 * Exposes the global navigation actions reachable from the VoiceIt screen, each delegating
 * straight to NavGraphDirections with its arguments unchanged. The private constructor prevents
 * instances, so callers use only the companion functions.
 */
package one.block.voiceandroidpresentation.views.fragments.voiceit

import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections

public class VoiceItFragmentDirections private constructor() {
    public companion object {
        /**
         * Each string default is the two-character literal made of two quote marks, and it is
         * forwarded as is.
         */
        public fun actionGlobalPostDetailFragment(
            account: String = "\"\"",
            username: String = "\"\"",
            postId: String = "\"\""
        ): NavDirections =
                NavGraphDirections.actionGlobalPostDetailFragment(account, username,
                postId)

        /**
         * The argument order here must match NavGraphDirections' parameters, since all six are
         * passed positionally.
         */
        public fun actionGlobalChildCommentFragment(
            account: String = "\"\"",
            postId: String = "\"\"",
            commentId: String = "\"\"",
            replyCommentId: String = "\"\"",
            needRefresh: Boolean = false,
            showKeyboard: Boolean = false
        ): NavDirections =
                NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
                replyCommentId, needRefresh, showKeyboard)

        /**
         * Unlike the other actions with arguments, the profile action has no default and needs an
         * account name.
         */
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
