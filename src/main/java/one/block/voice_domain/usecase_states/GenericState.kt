/*
 * Loading, success, failure and dismiss states with no feature-specific meaning.
 */
package one.block.voice_domain.usecase_states

enum class GenericState {
    LOADING,
    SUCCESS,
    FAILURE,
    DISMISS
}
