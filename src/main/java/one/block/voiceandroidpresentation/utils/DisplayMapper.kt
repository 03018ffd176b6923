/*
 * Maps each invite-a-friend error code to the string resource shown to the user.
 */
package one.block.voiceandroidpresentation.utils

import one.block.voice_domain.voiceerror.InviteAFriendErrorCodes
import one.block.voiceandroidpresentation.R

fun InviteAFriendErrorCodes.getStringRes(): Int {
    // An exhaustive when over the enum, so a new error code will not compile until it is mapped
    // here.
    return when (this) {
        InviteAFriendErrorCodes.NOT_LOGGED_IN -> R.string.invite_a_friend_error_not_logged_in
        InviteAFriendErrorCodes.NO_INVITES_REMAINING -> R.string.invite_a_friend_error_no_invites
        InviteAFriendErrorCodes.USER_ALREADY_INVITED -> R.string.invite_a_friend_error_user_already_invited
        InviteAFriendErrorCodes.UNKNOWN_ERROR -> R.string.invite_a_friend_generic_error
    }
}
