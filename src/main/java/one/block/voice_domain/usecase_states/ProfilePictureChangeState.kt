/*
 * Three result constants, SUCCESS, MISMATCH and FAILED, carrying no extra data.
 */
package one.block.voice_domain.usecase_states

enum class ProfilePictureChangeState {
    SUCCESS,
    MISMATCH,
    FAILED
}
