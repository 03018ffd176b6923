/*
 * Loading, success and failure states for community details, feed and joining, plus leave
 * outcomes.
 */
package one.block.voice_domain.usecase_states

enum class CommunityDetailState {
    LOADING_DETAILS,
    LOADING_FEED,
    SUCCESS_DETAILS,
    FAILURE_DETAILS,
    SUCCESS_FEED,
    FAILURE_FEED,
    LOADING_JOIN,
    SUCCESS_JOIN,
    FAILURE_JOIN,
    SUCCESS_LEAVE,
    FAILURE_LEAVE
}
