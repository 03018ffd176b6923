/*
 * Turns a JSON string into an OkHttp request body typed as UTF-8 JSON. Any failure while parsing
 * the media type or creating the body is rethrown as a BlockChainAPIError.
 */
package one.block.voice_android_data.networkDataSource.blockchain.utilities

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import one.block.voice_android_data.networkDataSource.blockchain.errors.BlockChainAPIError
import one.block.voice_domain.entities.errors.ErrorModel

class BlockChainUtility {

    companion object {

        fun generateOkHTTPRequestBody(jsonString: String): RequestBody {
            try {
                val mediaType = "application/json; charset=utf-8".toMediaType()
                return RequestBody.create(mediaType, jsonString)
            } catch (ex: Exception) {
                // The original exception is kept as the cause inside the ErrorModel, so callers
                // see only BlockChainAPIError and never the raw exception.
                throw BlockChainAPIError(
                    ErrorModel(
                        "EC_BLOCKCHAIN_API_REQUEST_BODY_CREATION_ERROR_CODE",
                        ex,
                        "EC_BLOCKCHAIN_API_REQUEST_BODY_CREATION_ERROR_CODE_MSG"
                    )
                )
            }
        }
    }
}
