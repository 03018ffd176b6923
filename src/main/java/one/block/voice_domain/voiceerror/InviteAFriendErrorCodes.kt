/*
 * Invite-a-friend error codes, where each errorCode string equals its constant's name.
 */
package one.block.voice_domain.voiceerror

enum class InviteAFriendErrorCodes(val errorCode: String) {
    NOT_LOGGED_IN("NOT_LOGGED_IN"),
    NO_INVITES_REMAINING("NO_INVITES_REMAINING"),
    USER_ALREADY_INVITED("USER_ALREADY_INVITED"),
    UNKNOWN_ERROR("UNKNOWN_ERROR")
}
