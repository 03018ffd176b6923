/*
 * Success or failure result of fetching comments for a post.
 */
package one.block.voice_domain.usecase_states

enum class GetCommentForPostState {
    SUCCESS,
    FAILED
}
