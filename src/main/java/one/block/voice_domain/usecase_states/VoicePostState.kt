/*
 * Two constants with no data, declared in the order SUCCESS then FAILED.
 */
package one.block.voice_domain.usecase_states

enum class VoicePostState {
    SUCCESS,
    FAILED
}
