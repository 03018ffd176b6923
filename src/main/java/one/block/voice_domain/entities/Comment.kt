/*
 * Represents a comment on a post, or a reply to another comment, with its author, counts,
 * timestamps and moderation flags, and passes it through an Android Parcel. writeToParcel and
 * createFromParcel must visit the fields in exactly the same order. A Parcel carries no field
 * names, so reordering either side shifts every later read. Only hasBeenReported and isProcessing
 * are mutable.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Comment(
    val author: Profile,
    val commentID: String,
    val replyToAuthorAccount: String,
    val replyToType: CommentReplyToType,
    val replyToID: String,
    val parentPostAuthor: String,
    val parentPostID: String,
    val content: String,
    val likeCount: Long,
    val childCommentCount: Long,
    val likeByMe: Boolean,
    val createdAt: Date,
    val updatedAt: Date,
    val lastBidAmount: Long,
    val moderated: Boolean,
    val deleted: Boolean,
    val isTopComment: Boolean,
    val moderatorBlurred: Boolean,
    var hasBeenReported: Boolean,
    var isProcessing: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The author is written inline through Profile's own writeToParcel, so createFromParcel
        // must read it back with Profile.createFromParcel before any other field.
        author.writeToParcel(dest, 0)
        dest.writeString(commentID)
        dest.writeString(replyToAuthorAccount)
        // The enum is stored by constant name and restored with valueOf, which throws
        // IllegalArgumentException for a name with no matching constant.
        dest.writeString(replyToType.name)
        dest.writeString(replyToID)
        dest.writeString(parentPostAuthor)
        dest.writeString(parentPostID)
        dest.writeString(content)
        dest.writeLong(likeCount)
        dest.writeLong(childCommentCount)
        // Booleans are stored as ints, 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (likeByMe) 1 else 0)
        // Dates go through Java serialization and are cast back to Date on read.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeLong(lastBidAmount)
        dest.writeInt(if (moderated) 1 else 0)
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeInt(if (isTopComment) 1 else 0)
        dest.writeInt(if (moderatorBlurred) 1 else 0)
        dest.writeInt(if (hasBeenReported) 1 else 0)
        dest.writeInt(if (isProcessing) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(
                Profile.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                CommentReplyToType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
