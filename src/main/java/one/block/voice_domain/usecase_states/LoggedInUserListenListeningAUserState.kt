/*
 * Listen and un-listen outcomes kept apart, plus UNKNOWN, for a user.
 */
package one.block.voice_domain.usecase_states

enum class LoggedInUserListenListeningAUserState {
    LISTEN_SUCCESS,
    UN_LISTEN_SUCCESS,
    LISTEN_FAILED,
    UN_LISTEN_FAILED,
    UNKNOWN
}
