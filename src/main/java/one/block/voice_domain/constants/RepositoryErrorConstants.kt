/*
 * Holds string constants for repository failures, mostly in pairs: an error code, whose value
 * usually repeats the constant's own name, and a human-readable debuggable message. Groups follow
 * the component the names refer to: type adapters, post detail, the transaction and token
 * managers, the Voice Server features, the disk data source and Apollo calls. Nothing here builds
 * an error object; the file only supplies the strings.
 */
package one.block.voice_domain.constants

/**
 * Instances carry no state; every value lives in the companion object and is read as
 * RepositoryErrorConstants.NAME.
 */
class RepositoryErrorConstants {

    /**
     * Each entry is a const val, so Kotlin inlines its value into calling code at compile time; a
     * changed string only takes effect once the callers are recompiled.
     */
    companion object {

        // Type adapters
        const val TYPE_ADAPTER_CONVERT_DATE_ERROR_CODE = "TYPE_ADAPTER_CONVERT_DATE_ERROR_CODE"
        /**
         * Ends with a space so the raw value can be appended directly: adding abc gives Error on
         * parsing date with value abc.
         */
        const val TYPE_ADAPTER_CONVERT_DATE_ERROR_MSG = "Error on parsing date with value "

        // Post detail
        const val POST_DETAIL_IMAGE_PROCESSING_ERROR_CODE =
            "POST_DETAIL_IMAGE_PROCESSING_ERROR_CODE"
        /**
         * Each _DEBUGGABLE_MSG follows the _ERROR_CODE it explains and shares everything in its
         * name up to that suffix.
         */
        const val POST_DETAIL_IMAGE_PROCESSING_ERROR_DEBUGGABLE_MSG =
            "Failed to interpret image data!"

        // Transaction Manager
        const val VOICE_SERVER_TRANSACTION_MANAGER_TRANSACTION_PREPARATION_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_TRANSACTION_PREPARATION_ERROR_CODE"
        const val VOICE_SERVER_TRANSACTION_MANAGER_TRANSACTION_PREPARATION_ERROR_DEBUGGABLE_MSG =
            "Unable to prepare transaction!"
        const val VOICE_SERVER_TRANSACTION_MANAGER_ABIEOSSERIALIZATION_PROVIDER_LOADING_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_ABIEOSSERIALIZATION_PROVIDER_LOADING_ERROR_CODE"
        /**
         * ABIEOS and SERIALIZATION are joined into one word in both the name and the value, so a
         * search for ABIEOS_SERIALIZATION will not find this pair.
         */
        const val VOICE_SERVER_TRANSACTION_MANAGER_ABIEOSSERIALIZATION_PROVIDER_LOADING_ERROR_DEBUGGABLE_MSG =
            "Unable to load provided ABI Serialization Provider!"
        const val VOICE_SERVER_TRANSACTION_MANAGER_RPC_PROVIDER_LOADING_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_RPC_PROVIDER_LOADING_ERROR_CODE"
        const val VOICE_SERVER_TRANSACTION_MANAGER_RPC_PROVIDER_LOADING_ERROR_DEBUGGABLE_MSG =
            "Unable to load provided RPC Provider!"
        const val VOICE_SERVER_TRANSACTION_MANAGER_SIGNATURE_PROVIDER_KEY_IMPORT_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_SIGNATURE_PROVIDER_KEY_IMPORT_ERROR_CODE"
        const val VOICE_SERVER_TRANSACTION_MANAGER_SIGNATURE_PROVIDER_KEY_IMPORT_ERROR_DEBUGGABLE_MSG =
            "Unable to import generated key into signature provider!"
        const val VOICE_SERVER_TRANSACTION_MANAGER_TRANSACTION_SIGNING_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_TRANSACTION_SIGNING_ERROR_CODE"
        const val VOICE_SERVER_TRANSACTION_MANAGER_TRANSACTION_SIGNING_ERROR_DEBUGGABLE_MSG =
            "Unable to sign transaction!"
        /**
         * The two AUTHORIZE_DEVICE pairs split the key checks: one for a new public key that is
         * null or blank, the other for a new key pair with an invalid permission.
         */
        const val VOICE_SERVER_TRANSACTION_MANAGER_AUTHORIZE_DEVICE_NEW_KEY_EMPTY_PUBLIC_KEY_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_AUTHORIZE_DEVICE_NEW_KEY_EMPTY_PUBLIC_KEY_ERROR_CODE"
        const val VOICE_SERVER_TRANSACTION_MANAGER_AUTHORIZE_DEVICE_NEW_KEY_EMPTY_PUBLIC_KEY_ERROR_DEBUGGABLE_MSG =
            "Unable to execute authorize device feature because one of the new public key is null or blank."
        const val VOICE_SERVER_TRANSACTION_MANAGER_AUTHORIZE_DEVICE_INVALID_KEY_PERMISSION_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_AUTHORIZE_DEVICE_INVALID_KEY_PERMISSION_ERROR_CODE"
        const val VOICE_SERVER_TRANSACTION_MANAGER_AUTHORIZE_DEVICE_INVALID_KEY_PERMISSION_ERROR_DEBUGGABLE_MSG =
            "Unable to execute authorize device feature because one of the new keypair's permission is invalid."

        // Token Manager
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_QUERY_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_TOKEN_QUERY_ERROR_CODE"
        /**
         * The code just above and the header, deletion and retrieval codes below hold values
         * starting with VOICE_SERVER_TRANSACTION_MANAGER_, not the TOKEN_MANAGER wording of their
         * names, so any match on the string must use the value.
         */
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_QUERY_ERROR_DEBUGGABLE_MSG =
            "Unable to determine whether the token exists!"
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_HEADER_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_TOKEN_HEADER_ERROR_CODE"
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_HEADER_ERROR_DEBUGGABLE_MSG =
            "Unable to add the token to the message header!"
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_DELETION_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_TOKEN_DELETION_ERROR_CODE"
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_DELETION_ERROR_DEBUGGABLE_MSG =
            "Unable to add the token to the message header!"
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_RETRIEVAL_ERROR_CODE =
            "VOICE_SERVER_TRANSACTION_MANAGER_TOKEN_RETRIEVAL_ERROR_CODE"
        const val VOICE_SERVER_TOKEN_MANAGER_TOKEN_RETRIEVAL_ERROR_DEBUGGABLE_MSG =
            "Unable to get the token from Secure Shared Preferences!"
        /**
         * From this pair on, the store, new device login and storage codes again hold values equal
         * to their names.
         */
        const val VOICE_SERVER_TOKEN_MANAGER_STORE_TOKEN_ERROR_CODE =
            "VOICE_SERVER_TOKEN_MANAGER_STORE_TOKEN_ERROR_CODE"
        const val VOICE_SERVER_TOKEN_MANAGER_STORE_TOKEN_ERROR_DEBUGGABLE_MSG =
            "StoreTokenSecurely call failed!"
        const val VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_CODE =
            "VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_CODE"
        const val VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_DEBUGGABLE_MSG =
            "NewDeviceLogin call failed!"
        const val VOICE_SERVER_TOKEN_STORAGE_ERROR_CODE =
            "VOICE_SERVER_TOKEN_STORAGE_ERROR_CODE"
        const val VOICE_SERVER_TOKEN_STORAGE_ERROR_DEBUGGABLE_MSG =
            "Unable to store the generated token in Secure Shared Preferences!"

        // Voice Server Component -- authorize device and account access
        const val VOICE_SERVER_AUTHORIZE_DEVICE_ILLEGAL_STATE_ERROR_CODE =
            "VOICE_SERVER_AUTHORIZE_DEVICE_ILLEGAL_STATE_ERROR_CODE"
        /**
         * Authorize device errors come in two families: this ILLEGAL_STATE pair under
         * VOICE_SERVER_, and the key checks under VOICE_SERVER_TRANSACTION_MANAGER_ above.
         */
        const val VOICE_SERVER_AUTHORIZE_DEVICE_ILLEGAL_STATE_DEBUGGABLE_MSG =
            "Unable to execute authorize device feature because the VoiceAccount is not in the right state for the feature."
        /**
         * The REPO_ACCESS names carry values beginning with VOICE_SERVER_ACCESS_, so name and
         * value differ in their prefix.
         */
        const val REPO_ACCESS_VOICE_ACCOUNT_NULL_ERROR_CODE =
            "VOICE_SERVER_ACCESS_VOICE_ACCOUNT_NULL_ERROR_CODE"
        const val REPO_ACCESS_VOICE_ACCOUNT_NULL_DEBUGGABLE_MSG =
            "Accessing VoiceAccount in VoiceServerAPI is not successful. VoiceAccount is null."
        const val REPO_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_ERROR_CODE =
            "VOICE_SERVER_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_ERROR_CODE"
        const val REPO_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_DEBUGGABLE_MSG =
            "Accessing VoiceAccount in VoiceServerAPI is not successful. VoiceAccount's fields are null or has not been initialized."

        // Voice Server Component -- device login
        const val VOICE_SERVER_DEVICE_LOGIN_ILLEGAL_STATE_ERROR =
            "VOICE_SERVER_DEVICE_LOGIN_ILLEGAL_STATE_ERROR"
        /**
         * The device login pairs use different suffixes: codes end in _ERROR and their messages in
         * _ERROR_MSG.
         */
        const val VOICE_SERVER_DEVICE_LOGIN_ILLEGAL_STATE_ERROR_MSG =
            "Unable to execute device login feature because the VoiceAccount is not in the right state for the feature."
        const val VOICE_SERVER_DEVICE_LOGIN_INVALID_KEY_PERMISSION_ERROR =
            "VOICE_SERVER_DEVICE_LOGIN_INVALID_KEY_PERMISSION_ERROR"
        const val VOICE_SERVER_DEVICE_LOGIN_INVALID_KEY_PERMISSION_ERROR_MSG =
            "An valid key permission must be used for device login feature."

        // Voice Server Component -- login with password
        const val VOICE_SERVER_LOGIN_WITH_PASSWORD_ILLEGAL_STATE_ERROR_CODE =
            "VOICE_SERVER_LOGIN_WITH_PASSWORD_ILLEGAL_STATE_ERROR_CODE"
        const val VOICE_SERVER_LOGIN_WITH_PASSWORD_ILLEGAL_STATE_DEBUGGABLE_MSG =
            "Unable to execute login with password feature because the VoiceAccount is not in the right state for the feature."

        // Disk Data Source Component
        const val DISK_DATA_SOURCE_VOICE_ACCOUNT_INPUT_DOES_NOT_MATCH_LOCAL_ERROR_MSG =
            "The Voice account that was input for update has a different Voice account username! This is incorrect!"
        /**
         * Unlike most groups, this code is declared after its message and ends in plain _ERROR.
         */
        const val DISK_DATA_SOURCE_VOICE_ACCOUNT_INPUT_DOES_NOT_MATCH_LOCAL_ERROR =
            "DISK_DATA_SOURCE_VOICE_ACCOUNT_INPUT_DOES_NOT_MATCH_LOCAL_ERROR"

        // Voice Server Component -- user status
        const val VOICE_SERVER_GET_USER_STATUS_NO_ERROR_BUT_FAILED_DEBUGGABLE_MSG =
            "The API call to Voice Server for user's status was success but no result."
        /**
         * The user status group defines messages only, with no matching _ERROR_CODE constant in
         * this file.
         */
        const val VOICE_SERVER_GET_USER_STATUS_ERROR_DEBUGGABLE_MSG =
            "Unable to get user's status from Voice Server."
        const val VOICE_SERVER_GET_USER_STATUS_EMAIL_BLANK_ERROR_DEBUGGABLE_MSG =
            "The input email must not be blank."

        // Voice Server Component -- API call error
        const val VOICE_SERVER_APOLLO_ERROR_CODE =
            "VOICE_SERVER_APOLLO_ERROR_CODE"
        /**
         * This pair names no feature or manager, unlike the groups above, so on its own it does
         * not tell which call failed.
         */
        const val VOICE_SERVER_APOLLO_ERROR_DEBUGGABLE_MSG =
            "Apollo GraphQL error!"
    }
}
