@file:JvmName("BlockchainExtensionsKt")

package one.block.voice_android_data.networkDataSource.blockchain.extensions

import com.google.gson.GsonBuilder

import one.block.voice_android_data.networkDataSource.blockchain.models.responses.GetAccountResponse
import one.block.voice_domain.entities.blockchain.BlockChainAccount

/**
 * Converts this object into [T] by serializing it to JSON and parsing it back.
 */
inline fun <reified T> Any.mapTo(): T {
    // A fresh Gson is built per call, so no custom adapters apply; fields match by serialized name
    // only.
    return GsonBuilder().create().run {
        toJson(this@mapTo).let {
            fromJson(it, T::class.java)
        }
    }
}

/**
 * Fields of BlockChainAccount with no matching JSON name stay at their defaults.
 */
fun GetAccountResponse.toBlockChainAccount(): BlockChainAccount = this.mapTo<BlockChainAccount>()
