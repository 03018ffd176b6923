/*
 * Holds a user's account data and lets Android pass it between components as a Parcel.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Adding or reordering a field means changing
 * both places together.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Profile(
  val account: String,
  val username: String,
  val name: String,
  val balance: Double,
  val listenersCount: Long,
  val listeningCount: Long,
  val hasCommunities: Boolean,
  val pictureHash: String,
  val country: String,
  val commentId: String = "",
  val liveness:Boolean? = null,
  val dateJoined: Date?,
  val referrerUsername:String?,
  val referrerAccountName:String?,
  val bio:String?,
  val muted:Boolean
) : Parcelable {
  /**
   * Reads each value in the same order writeToParcel wrote it. The required strings are asserted
   * non-null with !!, and liveness is read as a presence flag followed by its value.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readDouble(),
    parcel.readLong(),
    parcel.readLong(),
    parcel.readInt() != 0,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
    parcel.readSerializable() as Date?,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt() !=0,
    ) {

  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(account)
    parcel.writeString(username)
    parcel.writeString(name)
    parcel.writeDouble(balance)
    parcel.writeLong(listenersCount)
    parcel.writeLong(listeningCount)
    parcel.writeInt(if (hasCommunities) 1 else 0)
    parcel.writeString(pictureHash)
    parcel.writeString(country)
    parcel.writeString(commentId)
    // A leading 1 or 0 marks whether a value follows, so null, false and true stay distinct: null
    // writes just 0, and false writes 1 then 0.
    if (liveness != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (liveness == true) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    // dateJoined goes through Java serialization, so a null date is carried as well.
    parcel.writeSerializable(dateJoined)
    parcel.writeString(referrerUsername)
    parcel.writeString(referrerAccountName)
    parcel.writeString(bio)
    parcel.writeInt(if (muted == true) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Profile> {
    override fun createFromParcel(parcel: Parcel): Profile {
      return Profile(parcel)
    }

    override fun newArray(size: Int): Array<Profile?> {
      return arrayOfNulls(size)
    }
  }
}
