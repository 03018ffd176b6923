/*
 * Gson model of one entry in the account's permissions list, holding its parent name and required
 * authority.
 */
package one.block.voice_android_data.networkDataSource.blockchain.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Permission {

    @SerializedName("perm_name")
    @Expose
    var permName: String? = null

    @SerializedName("parent")
    @Expose
    var parent: String? = null

    @SerializedName("required_auth")
    @Expose
    var requiredAuth: RequiredAuth? = null

}
