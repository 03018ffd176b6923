/*
 * Says what a comment replies to: a comment, a post, or unknown.
 */
package one.block.voice_android_data.diskDataSource.entities

enum class CommentReplyToType {
    COMMENT,
    POST,
    UNKNOWN
}
