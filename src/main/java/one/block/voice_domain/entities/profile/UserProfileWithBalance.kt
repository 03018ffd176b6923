package one.block.voice_domain.entities.profile

import one.block.voice_domain.entities.ProfileWithBalance

/**
 * The name the profile-with-balance query uses for [ProfileWithBalance]; both stand for the same
 * class.
 */
typealias UserProfileWithBalance = ProfileWithBalance
