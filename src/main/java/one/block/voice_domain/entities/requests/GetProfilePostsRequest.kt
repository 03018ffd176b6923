/*
 * Carries an account, a post type and a coroutine scope as a data class compared by value.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope
import one.block.voice_domain.entities.PostType

data class GetProfilePostsRequest(val account: String, val postType: PostType, val executionScope: CoroutineScope)
