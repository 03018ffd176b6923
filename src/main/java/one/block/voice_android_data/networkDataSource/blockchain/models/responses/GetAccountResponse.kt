/*
 * Gson model of the account lookup reply; toBlockChainAccount writes it to JSON and reads that
 * back as BlockChainAccount, so the serialized names below are also the keys the domain type is
 * filled from. Every field is nullable and stays null when its key is absent.
 */
package one.block.voice_android_data.networkDataSource.blockchain.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetAccountResponse {

    @SerializedName("account_name")
    @Expose
    var accountName: String? = null

    @SerializedName("head_block_num")
    @Expose
    var headBlockNum: Long? = null

    @SerializedName("head_block_time")
    @Expose
    var headBlockTime: String? = null

    @SerializedName("privileged")
    @Expose
    var privileged: Boolean? = null

    @SerializedName("last_code_update")
    @Expose
    var lastCodeUpdate: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    @SerializedName("ram_quota")
    @Expose
    var ramQuota: Long? = null

    @SerializedName("net_weight")
    @Expose
    var netWeight: Long? = null

    @SerializedName("cpu_weight")
    @Expose
    var cpuWeight: Long? = null

    /**
     * Nested limit and permission objects parse into their own models.
     */
    @SerializedName("net_limit")
    @Expose
    var netLimit: NetLimit? = null

    @SerializedName("cpu_limit")
    @Expose
    var cpuLimit: CpuLimit? = null

    @SerializedName("ram_usage")
    @Expose
    var ramUsage: Long? = null

    @SerializedName("permissions")
    @Expose
    var permissions: List<Permission>? = null

    /**
     * Left untyped, so Gson fills these with generic maps, lists or primitives, which the JSON
     * round trip passes on as they are.
     */
    @SerializedName("total_resources")
    @Expose
    var totalResources: Any? = null

    @SerializedName("self_delegated_bandwidth")
    @Expose
    var selfDelegatedBandwidth: Any? = null

    @SerializedName("refund_request")
    @Expose
    var refundRequest: Any? = null

    @SerializedName("voter_info")
    @Expose
    var voterInfo: Any? = null

}
