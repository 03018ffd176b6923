package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile
import one.block.voice_domain.entities.Comment

internal object PostCommentMapper : Function<CommentWithProfile, Comment> {
    /**
     * Converts a non-null comment row with its profile into a domain Comment.
     */
    override fun apply(commentWithProfile: CommentWithProfile): Comment = commentWithProfile.toDomainObject()
}
