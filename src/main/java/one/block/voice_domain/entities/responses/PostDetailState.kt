/*
 * Wraps a post detail status, from loading to deleted or moderated.
 */
package one.block.voice_domain.entities.responses

data class PostDetailState(val state: State) {
    enum class State { LOADING, FINISHED, DELETED, MODERATED, MODERATOR_BLURRED }

    /**
     * There is one shared instance per State, and data class equality matches each with any new
     * instance of that State.
     */
    companion object {
        val LOADING = PostDetailState(State.LOADING)
        val FINISHED = PostDetailState(State.FINISHED)
        val DELETED = PostDetailState(State.DELETED)
        val MODERATED = PostDetailState(State.MODERATED)
        val MODERATOR_BLURRED = PostDetailState(State.MODERATOR_BLURRED)
    }
}
