package one.block.voice_android_data.networkDataSource.voice_server.models.authorize_device

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One public key of an authority and its weight, both sent as strings.
 */
class Key {

    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("weight")
    var weight: String? = null

}
