/*
 * Request body naming the account to look up, sent as JSON with the key account_name.
 */
package one.block.voice_android_data.networkDataSource.blockchain.models.requests

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Describes the get account request body
 */
class GetAccountRequest(
    @field:SerializedName("account_name")
    var account_name: String?
) {
    /**
     * A default Gson drops account_name when it is null.
     */
    fun toJSONString(): String {
        return Gson().toJson(this)
    }
}
