/*
 * Success or failure result of a listening check.
 */
package one.block.voice_domain.usecase_states

enum class ListeningCheckState {
    SUCCESS,
    FAILED,
}
