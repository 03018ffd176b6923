/*
 * Declares two suspend upload overloads, one for a Uri and one for String content, each returning
 * a String.
 */
package one.block.voice_domain.interfaces

import android.net.Uri
import one.block.voice_android_data.networkDataSource.cas_server.errors.CasApiError

interface CasProvider {
    suspend fun upload(uri: Uri): String

    /**
     * Throws [CasApiError] if the upload fails
     */
    @Throws(CasApiError::class)
    suspend fun upload(content: String): String
}
