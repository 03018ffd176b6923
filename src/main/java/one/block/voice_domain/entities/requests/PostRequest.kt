/*
 * Bundles a username, post ID, account and a coroutine scope for one post operation.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class PostRequest (
    val username: String,
    val postId: String,
    val executorScope: CoroutineScope,
    val account: String
)
