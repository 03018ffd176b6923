/*
 * Gson request body for collecting a reward; the voiceId property is sent under the JSON key
 * owner.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

data class CollectRewardData(
    @SerializedName("owner") val voiceId: String,
    @SerializedName("version") val version: Int
)
