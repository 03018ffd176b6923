/*
 * Maps the total_resources object of a BlockChainAccount. Here cpu_weight and net_weight stay
 * strings, unlike the Long weights on BlockChainAccount, while ram_bytes is a Long.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TotalResources {

    @SerializedName("cpu_weight")
    @Expose
    var cpuWeight: String? = null
    @SerializedName("net_weight")
    @Expose
    var netWeight: String? = null
    @SerializedName("owner")
    @Expose
    var owner: String? = null
    @SerializedName("ram_bytes")
    @Expose
    var ramBytes: Long? = null

}
