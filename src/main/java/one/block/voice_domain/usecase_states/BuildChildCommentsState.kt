/*
 * Success or failure result for building child comments.
 */
package one.block.voice_domain.usecase_states

enum class BuildChildCommentsState {
    SUCCESS,
    FAILED
}
