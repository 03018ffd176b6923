/*
 * A data class holding only a coroutine scope, so equality follows that scope.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class GetPendingRewardRequest(
    val executorScope: CoroutineScope
)
