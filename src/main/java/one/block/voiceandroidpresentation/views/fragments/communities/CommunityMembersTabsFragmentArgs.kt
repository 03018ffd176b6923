/*
 * Converts the community members tabs screen's two navigation arguments between a Bundle and a
 * typed object. toBundle writes both values under fixed keys, and fromBundle reads them back under
 * the same keys, so the key strings in both methods must stay identical. fromBundle throws
 * IllegalArgumentException when either key is absent or the id is null.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommunityMembersTabsFragmentArgs(
        val communityId: String,
        val communityMemberCount: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("community_id", this.communityId)
        __outBundle.putInt("community_member_count", this.communityMemberCount)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): CommunityMembersTabsFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            __bundle.setClassLoader(CommunityMembersTabsFragmentArgs::class.java.classLoader)
            val __communityId : String?
            if (__bundle.containsKey("community_id")) {
                __communityId = __bundle.getString("community_id")
                // A key can be present yet mapped to null, so presence alone does not guarantee a
                // usable id.
                if (__communityId == null) {
                    throw IllegalArgumentException("Argument \"community_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"community_id\" is missing and does not have an android:defaultValue")
            }
            val __communityMemberCount : Int
            // Presence is checked first because getInt returns 0 for a missing key, which could
            // not be told apart from a real count of zero.
            if (__bundle.containsKey("community_member_count")) {
                __communityMemberCount = __bundle.getInt("community_member_count")
            } else {
                throw IllegalArgumentException("Required argument \"community_member_count\" is missing and does not have an android:defaultValue")
            }
            return CommunityMembersTabsFragmentArgs(__communityId, __communityMemberCount)
        }
    }
}
