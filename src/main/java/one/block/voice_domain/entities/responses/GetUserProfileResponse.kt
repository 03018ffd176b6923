/*
 * Pairs a profile with a state naming its source and outcome.
 */
package one.block.voice_domain.entities.responses

import one.block.voice_domain.entities.Profile

data class GetUserProfileResponse(
    val responseState: GetUserProfileResponseState,
    val profile: Profile
)
