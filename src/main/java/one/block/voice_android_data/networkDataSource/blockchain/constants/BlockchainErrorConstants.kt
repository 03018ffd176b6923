/*
 * Holds the message used when building an OkHttp3 request body fails.
 */
package one.block.voice_android_data.networkDataSource.blockchain.constants

object BlockchainErrorConstants {
    const val REQUEST_BODY_CREATION_ERROR = "Exception occurred during OkHttp3 RequestBody creation!"
}
