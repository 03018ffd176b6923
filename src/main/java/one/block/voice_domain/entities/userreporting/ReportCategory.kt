/*
 * Pairs a report category id with its name and parcels them as an int followed by a string, read
 * back in that same order.
 */
package one.block.voice_domain.entities.userreporting

import android.os.Parcel
import android.os.Parcelable

/**
 * @property id ID of the report category.
 * @property name Name of the report category.
 * */
data class ReportCategory(val id: Int, val name: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportCategory> {
        override fun createFromParcel(parcel: Parcel): ReportCategory {
            // Arguments are read left to right, so the id comes off the parcel before the name; a
            // null name fails the !! assertion.
            return ReportCategory(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReportCategory?> {
            return arrayOfNulls(size)
        }
    }
}
