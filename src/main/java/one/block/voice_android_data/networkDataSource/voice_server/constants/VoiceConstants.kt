/*
 * Collects fixed names for building blockchain transactions: account, permission and action names,
 * default key weight and threshold strings, the token symbol and amount format, PEM public key
 * markers, and a sync delay in milliseconds.
 */
package one.block.voice_android_data.networkDataSource.voice_server.constants

object VoiceConstants {
    /**
     * Unlike the const val entries further down, these plain val properties are read through the
     * object at run time rather than inlined.
     */
    val ACCOUNT_VOICE = "voice.b1"
    val ACCOUNT_EOSIO = "eosio"
    val PERMISSION_OWNER = "owner"
    val PERMISSION_ACTIVE = "active"
    val PERMISSION_VOICESTRONG = "voicestrong"
    val PERMISSION_VOICECASUAL = "voicecasual"
    val ACTION_LOGIN = "login"
    val ACTION_UPDATE_AUTH = "updateauth"
    val ACTION_VOICE_LIKE_UNLIKE = "like"
    val ACTION_VOICE_LISTEN_STOP_LISTEN = "follow"
    val ACTION_VOICE_COLLECT_REWARD = "cllctincome"
    val ACTION_VOICE_COMMENT = "comment"
    val ACTION_VOICE_IT = "voiceit"
    val ACTION_UPDATE_PROFILE = "updtprofile"
    val ACTION_SUBMIT_POST = "post"
    val ACTION_EDIT_POST = "editpost"
    val CHAIN_CONTRACT_VERSION = "0"
    val UPDATE_AUTH_DATA_KEY_WEIGHT_DEFAULT = "1"
    val UPDATE_AUTH_DATA_AUTH_THRESHOLD_DEFAULT = "1"
    const val VOICE_TOKEN_TYPE = "VOICE"
    /**
     * Used as a format pattern, this gives two decimal places, so 1.5 becomes "1.50". The decimal
     * separator depends on the locale used for formatting.
     */
    const val VOICE_TOKEN_TRANSACTION_FORMAT = "%.2f"
    const val DEFAULT_CAS_UPLOAD_FILE_NAME = "defaultFileName"
    /**
     * The line-break variants wrap a bare key body into PEM form. The no-break variants hold the
     * bare markers alone.
     */
    const val JALVOLIA_ENCRYPTION_PEM_PREFIX = "-----BEGIN PUBLIC KEY-----\n"
    const val JALVOLIA_ENCRYPTION_PEM_SUFFIX = "\n-----END PUBLIC KEY-----"
    const val JALVOLIA_ENCRYPTION_PEM_PREFIX_NO_BREAK_LINE = "-----BEGIN PUBLIC KEY-----"
    const val JALVOLIA_ENCRYPTION_PEM_SUFFIX_NO_BREAK_LINE = "-----END PUBLIC KEY-----"
    /**
     * 3 * 60 * 1000 = 180000 milliseconds, or three minutes. The L suffix makes the product a
     * Long.
     */
    const val BLOCKCHAIN_SYNC_DELAY_PERIOD = 3 * 60 * 1000L
}
