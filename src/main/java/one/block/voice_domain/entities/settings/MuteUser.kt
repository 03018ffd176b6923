/*
 * Makes a list of profiles parcelable. writeToParcel stores the list size, then each Profile in
 * its own parcel form. Creator reads the count and rebuilds that many profiles in the same order.
 */
package one.block.voice_domain.entities.settings

import android.os.Parcel
import android.os.Parcelable

import one.block.voice_domain.entities.Profile

class MuteUser(val muteUsers: List<Profile>) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(muteUsers.size)
        muteUsers.forEach { it ->
            it.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<MuteUser> {
        override fun createFromParcel(parcel: Parcel): MuteUser {
            val muteUsersCount = parcel.readInt()
            val muteUsers = mutableListOf<Profile>()
            // Reads must mirror the write order exactly, and a count of zero yields an empty list.
            repeat(muteUsersCount) {
                muteUsers.add(Profile.CREATOR.createFromParcel(parcel))
            }
            return MuteUser(muteUsers)
        }

        override fun newArray(size: Int): Array<MuteUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MuteUser> = Creator()
    }
}
