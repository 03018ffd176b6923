/*
 * Carries a piece of content's author, id, type and category through an Android Parcel.
 * writeToParcel and createFromParcel must use the same field order: two strings, the enum name, an
 * int, then a string.
 */
package one.block.voice_domain.entities.userreporting

import android.os.Parcel
import android.os.Parcelable

import one.block.voice_domain.entities.EntityType

data class VoteContentArgs(
    val entityAuthor: String,
    val entityId: String,
    val entityType: EntityType,
    val categoryId: Int,
    val categoryName: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VoteContentArgs> {
        override fun createFromParcel(parcel: Parcel): VoteContentArgs {
            // Reads fields in exactly the order writeToParcel wrote them. A null string or an
            // unknown enum name throws here.
            return VoteContentArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                EntityType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VoteContentArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityAuthor)
        parcel.writeString(entityId)
        // The enum is stored by name so that createFromParcel can rebuild it with valueOf.
        parcel.writeString(entityType.name)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
    }
}
