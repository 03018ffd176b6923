/*
 * Gson model for a like or unlike payload; each field defaults to null, so absent JSON keys stay
 * null.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

data class UserLikeUnlikeData(
    @SerializedName("liking") val liking: Boolean? = null,
    @SerializedName("liker") val liker: String? = null,
    @SerializedName("version") val version: Int? = null,
    @SerializedName("entity") val entity:Entity ?=null
)
