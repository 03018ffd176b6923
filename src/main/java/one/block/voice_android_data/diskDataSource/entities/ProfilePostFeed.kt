package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads author and sponsor by matching the post's authorProfileAccountName and
 * sponsorProfileAccountName against Profile.account. Either is null when no profile row matches.
 */
data class ProfilePostFeed(
    @Embedded val post: Post,
    @Relation(
        entity = Profile::class,
        parentColumn = "authorProfileAccountName",
        entityColumn = "account"
    ) val author: Profile?,
    @Relation(
        entity = Profile::class,
        parentColumn = "sponsorProfileAccountName",
        entityColumn = "account"
    ) val sponsor: Profile?,
)
