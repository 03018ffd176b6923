/*
 * Holds a community listed for discovery and makes it Parcelable. writeToParcel writes the fields
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. memberCount and isLoggedInUserAMember are var, so they can change after
 * construction.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DiscoverCommunity(
    val id: String,
    val name: String,
    val createDate: Date,
    var memberCount: Int,
    val pictureHash: String,
    val slug: String?,
    var isLoggedInUserAMember: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DiscoverCommunity> {
        override fun createFromParcel(parcel: Parcel): DiscoverCommunity {
            return DiscoverCommunity(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverCommunity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must keep writeToParcel's exact order; the non-null strings use !!, so a null read
     * there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
     )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeSerializable(createDate)
        dest.writeInt(memberCount)
        dest.writeString(pictureHash)
        dest.writeString(slug)
        // The Boolean is stored as an int, 1 for true and 0 for false, and read back as non-zero.
        dest.writeInt(if (isLoggedInUserAMember) 1 else 0)
    }
}
