package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile
import one.block.voice_domain.entities.Comment

internal object NullableCommentMapper : Function<CommentWithProfile?, Comment?> {
    /**
     * Returns null when the row is absent instead of throwing or building a default.
     */
    override fun apply(commentWithProfile: CommentWithProfile?) = commentWithProfile?.toDomainObject()
}
