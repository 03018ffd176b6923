/*
 * Pairs an account string with the CoroutineScope for a profile lookup.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class GetUserProfileRequest(
    val account: String,
    val executorScope: CoroutineScope
)
