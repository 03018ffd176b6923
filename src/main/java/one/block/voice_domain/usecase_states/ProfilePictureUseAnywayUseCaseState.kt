/*
 * A two-valued outcome, SUCCESS or FAILED, with no attached data.
 */
package one.block.voice_domain.usecase_states

enum class ProfilePictureUseAnywayUseCaseState {
    SUCCESS,
    FAILED
}
