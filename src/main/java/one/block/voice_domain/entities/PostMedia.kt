/*
 * Parcelable holder for a single non-null media string.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable

data class PostMedia(
  val media: String
) : Parcelable {
  /**
   * The !! throws if the parcel holds null here; writeToParcel always writes a non-null media
   * value, so a matching write/read pair succeeds.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(media)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PostMedia> {
      override fun createFromParcel(parcel: Parcel): PostMedia {
        return PostMedia(parcel)
      }

      override fun newArray(size: Int): Array<PostMedia?> {
        return arrayOfNulls(size)
      }
    }
  }
}
