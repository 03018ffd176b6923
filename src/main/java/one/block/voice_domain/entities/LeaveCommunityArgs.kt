package one.block.voice_domain.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Data class for the arguments required to leave a Community
 */
@Parcelize
data class LeaveCommunityArgs(
    var communityId: String,
    var memberCount: Int
) : Parcelable
