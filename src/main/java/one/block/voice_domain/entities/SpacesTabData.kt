/*
 * Describes a spaces tab to load: an access role plus paging fields, parcelable so it can be put
 * in a Bundle.
 */
package one.block.voice_domain.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class SpacesTabData(
    open val role: CommunityAccessRole,
    val username: String? = null,
    val offset: Int = 0,
    val limit: Int = DISCOVER_COMMUNITIES_LOAD_PAGE_SIZE
) : Parcelable {


    @Parcelize
    data class Communities(override val role: CommunityAccessRole = CommunityAccessRole.AUTHOR) :
        SpacesTabData(role)

    @Parcelize
    data class Creators(override val role: CommunityAccessRole = CommunityAccessRole.READER) :
        SpacesTabData(role)

    companion object {
        const val DISCOVER_COMMUNITIES_LOAD_PAGE_SIZE = 20
    }
}
