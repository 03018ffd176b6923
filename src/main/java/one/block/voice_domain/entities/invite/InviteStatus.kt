/*
 * FriendInviteInfo.status takes one of these five states, including UNKNOWN.
 */
package one.block.voice_domain.entities.invite

enum class InviteStatus {
    NOT_SENT,
    SENT,
    COMPLETED,
    EXPIRED,
    UNKNOWN
}
