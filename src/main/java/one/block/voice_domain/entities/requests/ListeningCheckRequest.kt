/*
 * Holds an account string and a CoroutineScope, the same shape as GetUserProfileRequest.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class ListeningCheckRequest(
    val account: String,
    val executorScope: CoroutineScope
)
