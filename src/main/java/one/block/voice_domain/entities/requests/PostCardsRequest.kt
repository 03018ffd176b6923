/*
 * Holds a list of username and slug pairs plus a CoroutineScope; the list can be empty.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

data class PostCardsRequest(val usernameAndSlugs: List<Pair<String, String>>, val executionScope: CoroutineScope)
