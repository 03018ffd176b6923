/*
 * Gson model of the cpu_limit object in the account reply, with max, available and used counts
 * that stay null when a key is missing.
 */
package one.block.voice_android_data.networkDataSource.blockchain.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CpuLimit {

    @SerializedName("max")
    @Expose
    var max: Long? = null

    @SerializedName("available")
    @Expose
    var available: Long? = null

    @SerializedName("used")
    @Expose
    var used: Long? = null

}
