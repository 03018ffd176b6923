package one.block.voice_domain.usecase_states

/**
 * Use case state for create comment
 */
enum class CreateCommentState {
    /**
     * Outcome of creating a comment.
     */
    SUCCESS,
    FAILED
}
