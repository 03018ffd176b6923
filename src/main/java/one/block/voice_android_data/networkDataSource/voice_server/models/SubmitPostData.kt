package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

/**
 * Open Gson model for submitting a post; account is sent under the key author. Gson also
 * serializes fields declared in superclasses, so subclasses send these fields alongside their own.
 */
open class SubmitPostData(
    @SerializedName("author")
    val account: String? = null,

    @SerializedName("post_id")
    val postId: Id? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("hash")
    val hash: String? = null,

    @SerializedName("media_hashes")
    val mediaHashes: List<String>? = null,

    @SerializedName("version")
    val version: Int? = null
)
