/*
 * Carries a category's name and ID, and makes it Parcelable by writing and reading the two strings
 * in the same fixed order.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val name: String,
    val categoryId: String
) : Parcelable {
    /**
     * Reads name first, then categoryId, matching writeToParcel; a null string in the parcel
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The write order here must stay in step with the parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
