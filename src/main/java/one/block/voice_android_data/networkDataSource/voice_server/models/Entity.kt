/*
 * Gson model that points to an authored item by author, Id and integer type; every field may be
 * null.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.annotations.SerializedName

data class Entity(
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("id")
    val id: Id? = null,
    @SerializedName("type")
    val type: Int? = null
)
