/*
 * Maps a nullable list of ProfilePostFeed rows to domain Posts in order; a null list returns null,
 * and an empty list returns an empty list.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.ProfilePostFeed
import one.block.voice_domain.entities.Post as DomainPost

internal object PostFeedListMapper : Function<List<ProfilePostFeed>?, List<DomainPost>?> {
    override fun apply(from: List<ProfilePostFeed>?) = from?.map { it.toPostDomainObject() }
}
