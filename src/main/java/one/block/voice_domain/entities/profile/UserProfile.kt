package one.block.voice_domain.entities.profile

import one.block.voice_domain.entities.Profile

/**
 * The name the profile queries use for [Profile]; both stand for the same class.
 */
typealias UserProfile = Profile
