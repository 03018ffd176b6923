package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile
import one.block.voice_domain.entities.Comment

internal object CommentListMapper : Function<List<CommentWithProfile>, List<Comment>> {
    /**
     * One domain Comment per row, same order; an empty list maps to empty.
     */
    override fun apply(from: List<CommentWithProfile>): List<Comment> = from.map { it.toDomainObject() }
}
