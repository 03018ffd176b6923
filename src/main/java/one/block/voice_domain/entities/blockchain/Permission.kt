/*
 * Maps one entry of BlockChainAccount.permissions for Gson, holding the permission's name, its
 * parent's name and its RequiredAuth.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Permission {

    @SerializedName("parent")
    @Expose
    var parent: String? = null
    @SerializedName("perm_name")
    @Expose
    var permName: String? = null
    @SerializedName("required_auth")
    @Expose
    var requiredAuth: RequiredAuth? = null

}
