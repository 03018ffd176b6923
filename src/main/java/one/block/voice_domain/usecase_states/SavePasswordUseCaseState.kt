/*
 * A pass or fail pair of constants with no attached value.
 */
package one.block.voice_domain.usecase_states

enum class SavePasswordUseCaseState {
    SUCCESS,
    FAILED
}
