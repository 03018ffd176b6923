/*
 * Gson model for an authority-update request, holding account, permission, parent and a nested
 * Auth; toJSONString serializes it.
 */
package one.block.voice_android_data.networkDataSource.voice_server.models.authorize_device

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants

class UpdateAuthData {

    @Expose
    @SerializedName("account")
    var account: String? = null

    @Expose
    @SerializedName("permission")
    var permission: String? = null

    @Expose
    @SerializedName("parent")
    var parent: String? = null

    @Expose
    @SerializedName("auth")
    var auth: Auth? = null

    /**
     * This field has no Expose, but it is still written because toJSONString uses a plain Gson,
     * which ignores Expose.
     */
    @SerializedName("version")
    var version: String = VoiceConstants.CHAIN_CONTRACT_VERSION

    /**
     * Builds a new Gson on each call, and default Gson leaves out null fields such as an unset
     * auth.
     */
    fun toJSONString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
