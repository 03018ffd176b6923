package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile
import one.block.voice_domain.entities.Comment

internal object ChildCommentMapper : Function<CommentWithProfile, Comment> {
    /**
     * Expects a non-null row; use NullableCommentMapper where a query may find nothing.
     */
    override fun apply(commentWithProfile: CommentWithProfile): Comment = commentWithProfile.toDomainObject()
}
