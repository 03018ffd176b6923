/*
 * Two constants with no data; declaration order gives SUCCESS ordinal 0 and FAILED 1.
 */
package one.block.voice_domain.usecase_states

enum class SignUpPasswordState {
    SUCCESS,
    FAILED
}
