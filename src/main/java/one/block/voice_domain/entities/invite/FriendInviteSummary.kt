/*
 * Groups invite counts with the list of per-recipient FriendInviteInfo entries.
 */
package one.block.voice_domain.entities.invite

data class FriendInviteSummary(
    val remainingInvites: Int,
    val sentInvites: Int,
    val totalInvites: Int,
    val invites: List<FriendInviteInfo>
)
