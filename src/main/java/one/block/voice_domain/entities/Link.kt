/*
 * Holds a LinkType plus nine string fields, all defaulting to UNKNOWN or empty, and lets Android
 * pass it through a Parcel. writeToParcel writes the type's name and then the strings in a fixed
 * order. CREATOR reads them back in that same order, so the two lists must be changed together.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable

class Link(
    val linkType: LinkType = LinkType.UNKNOWN,
    val userNamePoster: String = "",
    val accountPoster: String = "",
    val postID: String = "",
    val commentID: String = "",
    val fullUri: String = "",
    val accountCommenter: String = "",
    val usernameProfile: String = "",
    val invitationCode: String = "",
    val passwordResetToken: String = "",
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Stored by enum name. createFromParcel rebuilds it with valueOf, which throws if the name
        // no longer matches a LinkType constant.
        writeString(linkType.name)
        writeString(userNamePoster)
        writeString(accountPoster)
        writeString(postID)
        writeString(commentID)
        writeString(fullUri)
        writeString(accountCommenter)
        writeString(usernameProfile)
        writeString(invitationCode)
        writeString(passwordResetToken)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Link> {
        /**
         * Reads the fields in the order they were written. Every field is non-null, so each !!
         * holds for a parcel written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Link = with(parcel) {
            Link(
                linkType = LinkType.valueOf(readString()!!),
                userNamePoster = readString()!!,
                accountPoster = readString()!!,
                postID = readString()!!,
                commentID = readString()!!,
                fullUri = readString()!!,
                accountCommenter = readString()!!,
                usernameProfile = readString()!!,
                invitationCode = readString()!!,
                passwordResetToken = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
    }
}
