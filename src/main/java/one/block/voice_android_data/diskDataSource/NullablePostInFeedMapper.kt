/*
 * Performs the same conversion as NullablePostFeedMapper: a null ProfilePostFeed yields null, and
 * otherwise toPostDomainObject builds the domain Post.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.ProfilePostFeed
import one.block.voice_domain.entities.Post as DomainPost

internal object NullablePostInFeedMapper : Function<ProfilePostFeed?, DomainPost?> {
    override fun apply(from: ProfilePostFeed?) = from?.toPostDomainObject()
}
