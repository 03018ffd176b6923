/*
 * Carries one entity's author, id and type, plus whether it has already been reported, as a
 * Parcelable so it can be passed between Android components. The write order in writeToParcel
 * (flag, two strings, enum name) must match the read order in createFromParcel exactly.
 */
package one.block.voice_domain.entities.userreporting

import android.os.Parcel
import android.os.Parcelable

import one.block.voice_domain.entities.EntityType

data class NormalCategoryArgs(
    val hasBeenReported: Boolean,
    val entityAuthor: String,
    val entityId: String,
    val entityType: EntityType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and on reading any nonzero int counts as true.
        parcel.writeInt(if (hasBeenReported) 1 else 0)
        parcel.writeString(entityAuthor)
        parcel.writeString(entityId)
        // The enum is stored by constant name, so renaming an EntityType constant makes valueOf
        // fail on parcels written under the old name.
        parcel.writeString(entityType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NormalCategoryArgs> {
        override fun createFromParcel(parcel: Parcel): NormalCategoryArgs {
            // A null string in the parcel makes the !! assertions throw.
            return NormalCategoryArgs(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                EntityType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NormalCategoryArgs?> {
            return arrayOfNulls(size)
        }
    }
}
