package one.block.voice_android_data.networkDataSource.voice_server.models

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants

/**
 * Login payload for a voice user and expiration, turned into JSON by toJSONString.
 */
class LoginData {
    @SerializedName("voice_user")
    @Expose
    var voiceUser: String? = null

    @SerializedName("expiration")
    @Expose
    var expiration: String? = null

    @SerializedName("version")
    var version: String = VoiceConstants.CHAIN_CONTRACT_VERSION

    fun toJSONString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
