/*
 * Gson model of an authority block, holding a threshold string and lists of keys, accounts and
 * waits; UpdateAuthData nests it.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models.authorize_device

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Auth {

    @Expose
    @SerializedName("threshold")
    var threshold: String? = null

    @Expose
    @SerializedName("keys")
    var keys: List<Key>? = null

    /**
     * Because the element type is Any, Gson reads these elements as generic maps, lists or
     * primitives.
     */
    @Expose
    @SerializedName("accounts")
    var accounts: List<Any>? = null

    @Expose
    @SerializedName("waits")
    var waits: List<Any>? = null

}
