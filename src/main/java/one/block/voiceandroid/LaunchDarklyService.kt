/*
 * Wraps the LaunchDarkly client behind VoiceFeatureFlagService. The constructor starts the client
 * with an anonymous user whose key is empty, and updateUser later switches to a named or anonymous
 * user. Flag reads evaluate against whichever user was last identified, and every user built here
 * carries a platform attribute set to android.
 */
package one.block.voiceandroid

import android.app.Application
import android.content.Context

import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser

import one.block.voice_domain.VoiceFeatureFlagService

import org.koin.core.component.KoinComponent

class LaunchDarklyService(applicationContext: Context) :
    VoiceFeatureFlagService, KoinComponent {
    private var ldClient: LDClient

    companion object {
        private const val INIT_TIMEOUT_SECS = 10
        private const val LD_CUSTOM_ATTRIBUTE_PLATFORM_KEY = "platform"
        private const val LD_CUSTOM_ATTRIBUTE_PLATFORM_VALUE = "android"
    }

    init {
        val ldConfig = LDConfig.Builder()
            .setMobileKey("LAUNCHDARKLY_MOBILE_KEY_PLACEHOLDER")
            .build()
        val user = buildLDUser("", true)
        // The context must be the Application itself, or this cast throws; init waits up to
        // INIT_TIMEOUT_SECS seconds for the client to start.
        ldClient = LDClient.init(
            applicationContext as Application,
            ldConfig, user, INIT_TIMEOUT_SECS
        )
    }

    /**
     * A flag that is missing or cannot be evaluated reads as false.
     */
    override fun isFeatureFlagEnabled(key: String) = ldClient.boolVariation(key, false)

    override fun isInitialized(): Boolean {
        return ldClient.isInitialized
    }

    override fun stringVariation(variationKey: String): String {
        // When no value is available, callers get the literal string empty rather than null.
        return ldClient.stringVariation(variationKey, "empty")
    }

    override suspend fun updateUser(userName: String, isAnonymous: Boolean) {
        val user = buildLDUser(userName, isAnonymous)
        // get() waits for identify to finish, so flag reads made after this call use the new user.
        ldClient.identify(LDUser.Builder(user).build()).get()
    }

    private fun buildLDUser(key: String, isAnonymous: Boolean): LDUser {
        return LDUser.Builder(key)
            .anonymous(isAnonymous)
            .custom(LD_CUSTOM_ATTRIBUTE_PLATFORM_KEY, LD_CUSTOM_ATTRIBUTE_PLATFORM_VALUE)
            .build()
    }
}
