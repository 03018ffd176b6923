/*
 * Four constants that pair voted or not with floating or not, one for each combination.
 */
package one.block.voice_domain.usecase_states

enum class VotedState {
    VOTED_NO_FLOATING,
    NOT_VOTED_NO_FLOATING,
    VOTED_FLOATING,
    NOT_VOTED_FLOATING
}
