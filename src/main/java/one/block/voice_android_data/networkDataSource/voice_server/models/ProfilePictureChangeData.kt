package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model for a profile picture change that carries version, user and picture hash, all
 * nullable.
 */
data class ProfilePictureChangeData(
    @SerializedName("version")
    val version: Int? = null,
    @SerializedName("voice_user")
    val voiceUser: String? = null,
    @SerializedName("picture_hash")
    val pictureHash: String? = null
)
