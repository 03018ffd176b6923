/*
 * Holds a sign-up reference and, optionally, the last step reached.
 */
package one.block.voice_domain.entities.invite

data class SignUpInfoData(
    val reference: String,
    val lastSignupStep: SignUpStep? = null
)
