/*
 * Carries an account string and a coroutine scope; as a data class it compares by value.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class BuildListeningListenerListRequest(
    val account: String,
    val executorScope: CoroutineScope
)
