/*
 * Title and both content fields are required; imageHash and postId have defaults and can be
 * omitted.
 */
package one.block.voice_domain.entities.requests

data class PostDraftRequest(
    val title: String,
    val content: String,
    val shortContent: String,
    val imageHash: String = "",
    val postId: String = ""
)
