/*
 * Per-recipient invite record pairing status with send history; username and picture hash may be
 * null.
 */
package one.block.voice_domain.entities.invite

import java.util.Date

data class FriendInviteInfo(
    val email: String,
    val username: String?,
    val pictureHash: String?,
    val firstName: String,
    val lastName: String,
    val status: InviteStatus,
    val canResend: Boolean,
    val lastSendDate: Date,
    val sendCount: Int
)
