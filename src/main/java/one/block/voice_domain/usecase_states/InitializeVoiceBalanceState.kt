/*
 * Success or failure result of initializing the Voice balance.
 */
package one.block.voice_domain.usecase_states

enum class InitializeVoiceBalanceState {
    SUCCESS,
    FAILED,
}
