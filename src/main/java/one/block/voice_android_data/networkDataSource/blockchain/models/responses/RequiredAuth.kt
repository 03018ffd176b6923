/*
 * Gson model of a permission's required authority, made of a threshold with keys, accounts and
 * waits.
 */
package one.block.voice_android_data.networkDataSource.blockchain.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequiredAuth {

    @SerializedName("threshold")
    @Expose
    var threshold: Int? = null

    @SerializedName("keys")
    @Expose
    var keys: List<Key>? = null

    /**
     * Accounts and waits stay untyped and parse into generic Gson values.
     */
    @SerializedName("accounts")
    @Expose
    var accounts: List<Any>? = null

    @SerializedName("waits")
    @Expose
    var waits: List<Any>? = null

}
