/*
 * A plain class, so equality is by reference, unlike the data-class requests.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

class GetVoiceAccountRequest(val username: String, val executionScope: CoroutineScope)
