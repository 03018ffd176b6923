/*
 * Success or failure result of fetching the Voice balance.
 */
package one.block.voice_domain.usecase_states

enum class GetVoiceBalanceState {
    SUCCESS,
    FAILED
}
