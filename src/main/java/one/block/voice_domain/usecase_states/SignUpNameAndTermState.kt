/*
 * Two constants, SUCCESS and FAILED, with no value strings.
 */
package one.block.voice_domain.usecase_states

enum class SignUpNameAndTermState {
    SUCCESS,
    FAILED
}
