/*
 * Pairs a profile with its post-user relationship so both travel as one request.
 */
package one.block.voice_domain.entities.requests

import one.block.voice_domain.entities.PostUserRelationship
import one.block.voice_domain.entities.Profile

data class ProfileRequest (
    val profile: Profile,
    val postUserRelationShip: PostUserRelationship
)
