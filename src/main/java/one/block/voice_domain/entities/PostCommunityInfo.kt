/*
 * Carries a post's community id, slug and name across Android Parcel boundaries, with each field
 * allowed to be null. The secondary constructor and writeToParcel must agree on field order.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable

data class PostCommunityInfo(
  val communityId: String?,
  val communitySlug: String?,
  val communityName: String?
) : Parcelable {
  /**
   * Reads the three strings in the order writeToParcel writes them; reordering either side would
   * silently swap fields on the receiving end.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(communityId)
    parcel.writeString(communitySlug)
    parcel.writeString(communityName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static Java field, which the Parcelable framework needs in
     * order to rebuild instances.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<PostCommunityInfo> {
      override fun createFromParcel(parcel: Parcel): PostCommunityInfo {
        return PostCommunityInfo(parcel)
      }

      override fun newArray(size: Int): Array<PostCommunityInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
