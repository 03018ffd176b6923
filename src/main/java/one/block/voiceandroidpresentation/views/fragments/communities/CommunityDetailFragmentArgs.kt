/*
 * Holds the three navigation arguments of a community detail screen and converts them to and from
 * a Bundle under fixed keys. toBundle writes all three values. fromBundle reads them back and
 * rejects any missing key. The two methods must therefore use identical key strings, or a round
 * trip throws.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle

import androidx.navigation.NavArgs

data class CommunityDetailFragmentArgs(
  val communityId: String,
  val communitySlug: String,
  val communityMemberCount: Int
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("community_id", this.communityId)
    result.putString("community_slug", this.communitySlug)
    result.putInt("community_member_count", this.communityMemberCount)
    return result
  }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityDetailFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = CommunityDetailFragmentArgs::class.java.classLoader
            val __communityId : String?
            if (bundle.containsKey("community_id")) {
                __communityId = bundle.getString("community_id")
                // A key that is present but holds null, as after putString("community_id", null),
                // is still rejected.
                if (__communityId == null) {
                    throw IllegalArgumentException("Argument \"community_id\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"community_id\" is missing and " +
                      "does not have an android:defaultValue")
            }
            val __communitySlug : String?
            if (bundle.containsKey("community_slug")) {
                __communitySlug = bundle.getString("community_slug")
                if (__communitySlug == null) {
                    throw IllegalArgumentException("Argument \"community_slug\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"community_slug\" is missing and " +
                      "does not have an android:defaultValue")
            }
            // No null check is needed because getInt returns a primitive; a key that holds a
            // non-Int value reads back as 0.
            val __communityMemberCount : Int
            if (bundle.containsKey("community_member_count")) {
                __communityMemberCount = bundle.getInt("community_member_count")
            } else {
              throw IllegalArgumentException("Required argument \"community_member_count\" is " +
                      "missing and does not have an android:defaultValue")
            }
            // The values are passed in declaration order, so the result equals the object that
            // toBundle wrote.
            return CommunityDetailFragmentArgs(__communityId, __communitySlug, __communityMemberCount)
        }
    }
}
