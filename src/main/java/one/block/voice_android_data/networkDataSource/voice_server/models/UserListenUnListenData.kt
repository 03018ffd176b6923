/*
 * Gson model for a follow or unfollow payload, whose Kotlin names differ from the JSON keys set by
 * SerializedName.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

data class UserListenUnListenData(
    @SerializedName("follower") val listener: String,
    @SerializedName("followed") val accountBeingListenedTo: String,
    @SerializedName("following") val isListening: Boolean,
    val version: Int
)
