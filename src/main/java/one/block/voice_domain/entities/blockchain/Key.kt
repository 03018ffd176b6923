package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A public key of a permission's required authority and the weight it counts towards the threshold.
 */
class Key {

    @SerializedName("key")
    @Expose
    var key: String? = null
    @SerializedName("weight")
    @Expose
    var weight: Int? = null

}
