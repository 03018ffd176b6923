/*
 * Maps one entry of RequiredAuth.accounts for Gson, holding an actor and permission pair plus its
 * weight.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Account {

    @SerializedName("permission")
    @Expose
    var permission: Permission_? = null
    @SerializedName("weight")
    @Expose
    var weight: Int? = null

}
