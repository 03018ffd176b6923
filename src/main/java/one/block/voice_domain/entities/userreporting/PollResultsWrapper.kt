/*
 * Bundles an entity's author, id and type with the poll results for each category, for parceling.
 * writeToParcel writes the entity fields, then the list size, then each element inline through
 * PollResults.writeToParcel. createFromParcel reads them in the same order and rebuilds each
 * element with PollResults.CREATOR, so PollResults alone defines the layout of each element.
 */
package one.block.voice_domain.entities.userreporting

import android.os.Parcel
import android.os.Parcelable

import one.block.voice_domain.entities.EntityType

/**
 * Holds the poll results of one entity together with the entity they belong to.
 * */
data class PollResultsWrapper(
    val entityAuthor: String,
    val entityId: String,
    val entityType: EntityType,
    val pollResultsList: List<PollResults>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityAuthor)
        parcel.writeString(entityId)
        parcel.writeString(entityType.name)
        // The size prefix tells the reader how many element records follow; an empty list writes
        // only 0.
        parcel.writeInt(pollResultsList.size)
        pollResultsList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PollResultsWrapper> {
        override fun createFromParcel(parcel: Parcel): PollResultsWrapper {
            val entityAuthor = parcel.readString()!!
            val entityId = parcel.readString()!!
            val entityType = EntityType.valueOf(parcel.readString()!!)
            // With a size of 2, the loop reads two PollResults records back to back, counting down
            // to zero, and then builds the wrapper.
            var size = parcel.readInt()
            // The capacity comes from the stored size, so the list is allocated once for the whole
            // read.
            val pollResultsList = ArrayList<PollResults>(size)
            while (size != 0) {
                val pollResults = PollResults.CREATOR.createFromParcel(parcel)
                pollResultsList.add(pollResults)
                size--
            }

            return PollResultsWrapper(
                entityAuthor,
                entityId,
                entityType,
                pollResultsList
            )
        }

        override fun newArray(size: Int): Array<PollResultsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
