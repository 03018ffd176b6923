/*
 * Four constants with no data; DISMISS comes first, so its ordinal is 0.
 */
package one.block.voice_domain.usecase_states

enum class VoteState{
    DISMISS,
    LOADING,
    SUCCESS,
    REPORT_DIFFERENT_REASON
}
