/*
 * Wraps only a coroutine scope; as a plain class it compares by identity.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

class CoroutineScopeRequest(val executorScope: CoroutineScope)
