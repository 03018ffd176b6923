/*
 * Success or failure result of fetching pending rewards.
 */
package one.block.voice_domain.usecase_states

enum class GetPendingRewardState {
    SUCCESS,
    FAILED
}
