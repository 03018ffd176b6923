/*
 * Maps the cpu_limit object of a BlockChainAccount, holding its available, max and used amounts as
 * nullable Longs read by Gson.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CpuLimit {

    @SerializedName("available")
    @Expose
    var available: Long? = null
    @SerializedName("max")
    @Expose
    var max: Long? = null
    @SerializedName("used")
    @Expose
    var used: Long? = null

}
