/*
 * Forgot-password result, keeping a bad email format apart from other failures.
 */
package one.block.voice_domain.usecase_states

enum class ForgotPasswordState {
    SUCCESS,
    INVALID_EMAIL_FORMAT,
    FAILED
}
