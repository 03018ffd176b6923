/*
 * Open Gson payload base for voicing a post or comment; every field is nullable and defaults to
 * null.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

open class VoiceItData(
    @SerializedName("version") val version: Int? = null,
    @SerializedName("voicer") val voicer: String? = null,
    @SerializedName("author") val account: String? = null,
    @SerializedName("post_id") val postId: Id? = null,
    @SerializedName("comment_id") val commentId: Id?= null,
    @SerializedName("limit") val limit: String?= null,
)
