/*
 * Bundles a comment with its author's profile and child comments; both may be null.
 */
package one.block.voice_android_data.diskDataSource.entities

data class CommentWithProfile(
    val comment: Comment,
    val commentAuthor: Profile?,
    val childComments: List<Comment>?
)
