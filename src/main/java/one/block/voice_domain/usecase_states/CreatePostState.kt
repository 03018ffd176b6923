/*
 * Two possible results of creating a post: success or failure.
 */
package one.block.voice_domain.usecase_states

enum class CreatePostState {
    SUCCESS,
    FAILED
}
