/*
 * Holds the vote counts for one report category and the current user's vote, and flattens them to
 * a Parcel. Each nullable count is written as a presence flag followed by the value.
 * createFromParcel reads the same sequence back, so both methods must change together.
 */
package one.block.voice_domain.entities.userreporting

import android.os.Parcel
import android.os.Parcelable

/**
 * @property categoryId The ID of the category.
 * */
data class PollResults(
    val categoryId: Int,
    val categoryName: String,
    var agreeCount: Int?,
    var disagreeCount: Int?,
    val userVote: UserVote
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        // A null count writes only 0. A count of 5 writes 1 and then 5, and the reader reads the
        // second int only when the flag is nonzero.
        agreeCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        disagreeCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // UserVote is stored by constant name and restored with valueOf, which throws if no
        // constant matches that name.
        parcel.writeString(userVote.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollResults> {
        override fun createFromParcel(parcel: Parcel): PollResults {
            // Arguments are evaluated left to right, so the flag and optional value for agreeCount
            // are read before those for disagreeCount.
            return PollResults(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                UserVote.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PollResults?> {
            return arrayOfNulls(size)
        }
    }
}
