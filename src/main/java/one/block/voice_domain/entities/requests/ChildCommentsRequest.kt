/*
 * Carries an account, a parent comment id, a post id and a coroutine scope, compared by value.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class ChildCommentsRequest(val account:String, val mainParentCommentId:String, val postId:String, val executorScope: CoroutineScope)
