/*
 * Maps the actor and permission-name pair nested inside an Account entry, both held as strings
 * read by Gson.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Permission_ {

    @SerializedName("actor")
    @Expose
    var actor: String? = null
    @SerializedName("permission")
    @Expose
    var permission: String? = null

}
