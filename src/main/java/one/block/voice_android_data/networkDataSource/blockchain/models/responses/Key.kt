package one.block.voice_android_data.networkDataSource.blockchain.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A public key of a permission's required authority and its weight; any absent JSON field stays null.
 */
class Key {

    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("weight")
    @Expose
    var weight: Int? = null

}
