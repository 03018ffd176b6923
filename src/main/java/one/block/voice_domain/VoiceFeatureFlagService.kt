/*
 * Declares feature-flag lookups by key; isInitialized lets callers check readiness before
 * querying.
 */
package one.block.voice_domain

interface VoiceFeatureFlagService {

    fun isInitialized(): Boolean
    suspend fun updateUser(userName: String, isAnonymous: Boolean)

    fun isFeatureFlagEnabled(key: String): Boolean
    fun stringVariation(variationKey: String): String
}
