/*
 * Converts a ProfilePostFeed to a domain Post through toPostDomainObject, taking a non-null
 * parameter unlike the nullable post mappers.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.ProfilePostFeed
import one.block.voice_domain.entities.Post as DomainPost

internal object PostFeedMapper : Function<ProfilePostFeed, DomainPost> {
    override fun apply(from: ProfilePostFeed) = from.toPostDomainObject()
}
