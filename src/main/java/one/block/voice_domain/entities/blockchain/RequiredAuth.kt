/*
 * Maps the required_auth object of a Permission, holding lists of Account and Key entries, a
 * threshold, and waits. The waits field is typed Any, so it decodes as generic values.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequiredAuth {

    @SerializedName("accounts")
    @Expose
    var accounts: List<Account>? = null
    @SerializedName("keys")
    @Expose
    var keys: List<Key>? = null
    @SerializedName("threshold")
    @Expose
    var threshold: Int? = null
    @SerializedName("waits")
    @Expose
    var waits: List<Any>? = null

}
