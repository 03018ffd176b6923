/*
 * Success or failure result of loading post cards.
 */
package one.block.voice_domain.usecase_states

enum class LoadPostCardsState {
    SUCCESS,
    FAILED
}
