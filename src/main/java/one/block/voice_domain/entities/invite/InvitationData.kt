/*
 * Describes one invitation code, its email, optional names, and expiry and completion flags.
 */
package one.block.voice_domain.entities.invite

data class InvitationData(
    val code: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val expired: Boolean,
    val completed: Boolean,
    val completedSignup: Boolean
)
