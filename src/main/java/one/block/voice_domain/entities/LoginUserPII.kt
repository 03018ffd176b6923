package one.block.voice_domain.entities

/**
 * Login info
 *
 * @property fullName authenticated users full name.
 * @property email authenticated user email.
 */
data class LoginUserPII(
    val fullName: String,
    val email: String
)
