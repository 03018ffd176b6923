/*
 * Value record holding a friend's email and first and last name.
 */
package one.block.voice_domain.entities.invite

data class FriendInfoInput(
    val email: String,
    val firstName: String,
    val lastName: String
)
