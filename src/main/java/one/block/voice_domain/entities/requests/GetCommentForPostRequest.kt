/*
 * Carries a post author account, a post id and an execution scope, compared by value.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class GetCommentForPostRequest(val postAuthorAccount: String, val postId: String, val executionScope: CoroutineScope)
