/*
 * Gson model of a comment that holds its author, its own Id, and the Entity it replies to and its
 * parent post; every field is nullable and defaults to null.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

data class CommentData(
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("comment_id")
    val commentId: Id? = null,
    @SerializedName("reply_to")
    val replyTo: Entity? = null,
    @SerializedName("parent_post")
    val parentPost: Entity? = null,
    @SerializedName("hash")
    val hash: String? = null,
    @SerializedName("version")
    val version: Int? = null

)
