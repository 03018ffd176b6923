/*
 * Holds one post with its author, optional sponsor, counts, timestamps, moderation flags and
 * community data, and lets Android pass it between components as a Parcelable. writeToParcel
 * writes every field in constructor order, and Creator.createFromParcel reads them back in exactly
 * that order, so the two sequences must change together. Nested Profile, PostMedia and
 * PostCommunityInfo objects are written by their own writeToParcel and read back through their own
 * CREATOR.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class Post(
    val categoryId: String,
    val status: PostStatus = PostStatus.DRAFT,
    val author: Profile,
    val sponsor: Profile?,
    val sponsorshipCost: BigDecimal,
    val postId: String,
    val title: String,
    val content: String,
    val shortContent: String,
    val readTime: Float,
    val imageHash: String,
    val commentCount: Int,
    val likeCount: Int,
    val slug: String,
    val createdOn: Date,
    val updatedOn: Date,
    val trendingScore: Float,
    val additionMedia: PostMedia,
    val likedByMe: Boolean,
    val url: String,
    val voiceGameExpired: Boolean,
    val voiceGameNextBid: Double,
    val deleted: Boolean,
    val moderated: Boolean,
    val currentSponsorAmount: Double,
    val moderatorBlurred: Boolean,
    val hasBeenReported: Boolean,
    val community: PostCommunityInfo
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(categoryId)
            writeString(status.name)
            author.writeToParcel(parcel, 0)
            // A leading int marks whether a sponsor follows: 1 means a Profile was written after
            // it and 0 means nothing was, which the reader checks before reading one.
            if (sponsor != null) {
                writeInt(1)
                sponsor.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            // BigDecimal and Date have no dedicated Parcel method, so they go through Java
            // serialization and are cast back on read.
            writeSerializable(sponsorshipCost)
            writeString(postId)
            writeString(title)
            writeString(content)
            writeString(shortContent)
            writeFloat(readTime)
            writeString(imageHash)
            writeInt(commentCount)
            writeInt(likeCount)
            writeString(slug)
            writeSerializable(createdOn)
            writeSerializable(updatedOn)
            writeFloat(trendingScore)
            additionMedia.writeToParcel(this, 0)
            // Booleans are stored as ints: compareTo(false) gives 1 for true and 0 for false, and
            // the reader turns any nonzero value back into true.
            writeInt(likedByMe.compareTo(false))
            writeString(url)
            writeInt(voiceGameExpired.compareTo(false))
            writeDouble(voiceGameNextBid)
            writeInt(deleted.compareTo(false))
            writeInt(moderated.compareTo(false))
            writeDouble(currentSponsorAmount)
            writeInt(moderatorBlurred.compareTo(false))
            writeInt(hasBeenReported.compareTo(false))
            community.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Post> {
        /**
         * Each non-null assertion or cast throws if the parcel does not hold the expected values
         * in this order, and PostStatus.valueOf throws on a name that is not one of its constants.
         */
        override fun createFromParcel(source: Parcel): Post =
            Post(
                source.readString()!!,
                PostStatus.valueOf(source.readString()!!),
                Profile.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) {
                    Profile.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                source.readSerializable() as BigDecimal,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readFloat(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readSerializable() as Date,
                source.readSerializable() as Date,
                source.readFloat(),
                PostMedia.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString()!!,
                source.readInt() != 0,
                source.readDouble(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readDouble(),
                source.readInt() != 0,
                source.readInt() != 0,
                PostCommunityInfo.CREATOR.createFromParcel(source)
            )

        /**
         * Array slots start as null for the framework to fill.
         */
        override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()
    }
}
