/*
 * Success or failure when the logged-in user likes or unlikes a post.
 */
package one.block.voice_domain.usecase_states

enum class LoggedInUserLikeUnLikeAPostState {
    SUCCESS,
    FAILED
}
