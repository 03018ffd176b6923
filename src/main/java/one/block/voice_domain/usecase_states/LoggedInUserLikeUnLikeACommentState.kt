/*
 * Success or failure when the logged-in user likes or unlikes a comment.
 */
package one.block.voice_domain.usecase_states

enum class LoggedInUserLikeUnLikeACommentState {
    SUCCESS,
    FAILED
}
