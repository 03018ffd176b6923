/*
 * Turns the GraphQL errors from an Apollo response into one ErrorModel holding a code, a
 * VoiceServerAPIError and a message. An empty list is thrown instead of returned, and so is a
 * duplicate-transaction failure.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import com.apollographql.apollo.api.Error
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.IgnoredException

class ApolloErrorProcessor {
    companion object {
        const val KEY_CODE = "code"
        const val KEY_EXTENSIONS = "extensions"
        const val MESSAGE_SEPARATOR = " ERROR: "

        @Throws(VoiceServerAPIError::class)
        fun parseErrors(errors: List<Error>): ErrorModel {
            // For messages "a" and "b" this becomes " ERROR: a ERROR: b"; a null message adds only
            // the separator.
            var errorText = ""
            val errorCode: String
            val exceptionString: String
            val throwable = when {
                errors.size > 1 -> {
                    errors.forEach { errorText += MESSAGE_SEPARATOR + (it.message() ?: "") }
                    // A broadcast rejected as a duplicate is raised as IgnoredException, so no
                    // ErrorModel is built for it.
                    if (errorText.contains("transaction broadcast failed: duplicate transaction")) {
                        throw IgnoredException()
                    }
                    errorCode = "INTERNAL_SERVER_ERROR"
                    exceptionString = "Apollo returned too many errors to process!"
                    VoiceServerAPIError(errorText)
                }
                errors.isEmpty() -> {
                    throw VoiceServerAPIError("Can't process empty error set!")
                }
                else -> {
                    // Only LinkedHashMap values among the first error's custom attributes are
                    // kept. Generic arguments are erased at runtime, so key and value types are
                    // not checked, which is why the code is read through toString.
                    val extensionsList =
                        errors[0].customAttributes().values.filterIsInstance<LinkedHashMap<String, String>>()
                    // The last extensions map that carries a code wins
                    var extensionCode = ""
                    extensionsList.forEach {
                        // Maps without a "code" key are skipped.
                        it[KEY_CODE]?.let { code -> extensionCode = code.toString() }
                    }
                    // With no code found, the code field holds a readable sentence rather than a
                    // code.
                    errorCode = if(extensionCode.isEmpty()) {
                        "There was no code provide in the error response by Apollo client!"
                    } else {
                        extensionCode
                    }
                    exceptionString = errors[0].message() ?: ""
                    VoiceServerAPIError(errors[0].message() ?: "")
                }
            }
            return ErrorModel(errorCode, throwable, exceptionString)
        }
    }
}
