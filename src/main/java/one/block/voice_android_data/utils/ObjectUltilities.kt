/*
 * Builds placeholder domain objects: a Profile made of empty strings, zero numbers, false flags
 * and null optional fields, and a PostCommunityInfo with all three fields null.
 */
package one.block.voice_android_data.utils

import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.Profile

class ObjectUltilities {
    companion object {
        @JvmStatic
        fun emptyDomainProfileObject(): Profile {
            return Profile(
                "", "", "",
                0.0, 0L, 0L, false,
                "", "", "",
                null, null, null, null, null, false
            )
        }

        @JvmStatic
        fun emptyPostCommunityInfoObject(): PostCommunityInfo {
            return PostCommunityInfo(null, null, null)
        }
    }
}
