/*
 * Carries what the write bottom sheet needs to report one entity: the screen type, the entity's
 * author, id and type, and the categories it can be reported under. Enums are parceled by constant
 * name. The category list is written as a count followed by each ReportCategory's int and string,
 * and createFromParcel reads these back in the same order through ReportCategory.CREATOR.
 */
package one.block.voice_domain.entities.userreporting

import android.os.Parcel
import android.os.Parcelable

import one.block.voice_domain.entities.EntityType

data class ReportContentArgs(
    val screenType: WriteBottomSheetScreenType,
    val author: String,
    val entityId: String,
    val entityType: EntityType,
    val activeReportCategories: List<ReportCategory>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenType.name)
        parcel.writeString(author)
        parcel.writeString(entityId)
        parcel.writeString(entityType.name)
        // The count comes first so the reader knows how many category records follow. With three
        // categories, the parcel holds 3 and then three id/name pairs.
        parcel.writeInt(activeReportCategories.size)
        activeReportCategories.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportContentArgs> {
        override fun createFromParcel(parcel: Parcel): ReportContentArgs {
            // valueOf throws IllegalArgumentException when the stored name matches no
            // WriteBottomSheetScreenType constant.
            val screenType = WriteBottomSheetScreenType.valueOf(parcel.readString()!!)
            val author = parcel.readString()!!
            val entityId = parcel.readString()!!
            val entityType = EntityType.valueOf(parcel.readString()!!)
            var categoriesSize = parcel.readInt()
            val categories = ArrayList<ReportCategory>(categoriesSize)
            // Counts down to zero, adding one category per record, so an empty list gives back an
            // empty ArrayList.
            while (categoriesSize != 0) {
                categories.add(ReportCategory.CREATOR.createFromParcel(parcel))
                categoriesSize--
            }
            return ReportContentArgs(screenType, author, entityId, entityType, categories)
        }

        override fun newArray(size: Int): Array<ReportContentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
