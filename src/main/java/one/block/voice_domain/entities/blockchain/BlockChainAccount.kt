/*
 * Maps a blockchain account record that Gson reads from JSON, where each @SerializedName ties a
 * snake_case key to a camelCase property. Nested objects decode into CpuLimit, NetLimit,
 * TotalResources and a list of Permission. The fields refund_request, self_delegated_bandwidth and
 * voter_info are typed Any, so Gson leaves them as generic maps, lists or primitives. Every
 * property is nullable, so a key absent from the JSON stays null.
 */
package one.block.voice_domain.entities.blockchain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BlockChainAccount {
    @SerializedName("account_name")
    @Expose
    var accountName: String? = null

    /**
     * Kept as the raw string from the JSON and never parsed into a number here.
     */
    @SerializedName("core_liquid_balance")
    @Expose
    var coreLiquidBalance: String? = null

    @SerializedName("cpu_limit")
    @Expose
    var cpuLimit: CpuLimit? = null

    /**
     * This weight is a Long, while TotalResources holds cpu_weight as a String.
     */
    @SerializedName("cpu_weight")
    @Expose
    var cpuWeight: Long? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    @SerializedName("head_block_num")
    @Expose
    var headBlockNum: Long? = null

    @SerializedName("head_block_time")
    @Expose
    var headBlockTime: String? = null

    @SerializedName("last_code_update")
    @Expose
    var lastCodeUpdate: String? = null

    @SerializedName("net_limit")
    @Expose
    var netLimit: NetLimit? = null

    @SerializedName("net_weight")
    @Expose
    var netWeight: Long? = null

    @SerializedName("permissions")
    @Expose
    var permissions: List<Permission>? = null

    @SerializedName("privileged")
    @Expose
    var privileged: Boolean? = null

    @SerializedName("ram_quota")
    @Expose
    var ramQuota: Long? = null

    @SerializedName("ram_usage")
    @Expose
    var ramUsage: Long? = null

    @SerializedName("refund_request")
    @Expose
    var refundRequest: Any? = null

    @SerializedName("self_delegated_bandwidth")
    @Expose
    var selfDelegatedBandwidth: Any? = null

    @SerializedName("total_resources")
    @Expose
    var totalResources: TotalResources? = null

    @SerializedName("voter_info")
    @Expose
    var voterInfo: Any? = null
}
