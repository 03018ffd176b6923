package one.block.voiceandroid.framework

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voiceandroid.R
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

/**
 * Reads tuning values from Firebase Remote Config and returns fixed endpoints and client identity;
 * the remote getters fall back to the bundled defaults until a fetch is activated.
 */
class RemoteConfigManager : IConfigManager, KoinComponent {

    companion object {
        /**
         * Seconds, so 43200 is 12 hours; a fetch inside that window is served from the cache
         * instead of the network.
         */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L
    }

    /**
     * Resolved on first use from the root Koin scope; NONE means no locking, so first access is
     * expected from one thread.
     */
    private val logger: IVoiceLogger by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<IVoiceLogger>()
    }
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * The one setting that points every endpoint at another server (the local stand-in, as
     * "http://127.0.0.1:PORT/"); unset, the fixed endpoints below hold.
     */
    private val server: String? = System.getProperty("voice.server.url")

    override fun setUp(onComplete: () -> Unit, onError: () -> Unit) {
        try {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(DEFAULT_MINIMUM_FETCH_INTERVAL).build()
            // Settings and defaults are applied asynchronously and not awaited; the fetch below
            // may start before they take effect.
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // Either callback runs only once the fetch task finishes; an exception thrown while
            // starting it is logged and neither callback runs.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    onComplete()
                } else {
                    onError()
                }
            }
        } catch (e: Exception) {
            logger.logError(
                ErrorModel(
                    "APP_FAILED_TO_SETUP_CONFIG_MANAGER_ERROR_CODE",
                    e, "Setting up config manager failed because of error!"
                )
            )
        }
    }

    override fun getDefaultNetworkTimeout(): Long {
        return remoteConfig.getLong("network_default_timeout")
    }

    override fun getNotificationPollInterval(): Long {
        return remoteConfig.getLong("notification_pull_interval")
    }

    override fun getNotificationPollStartDelay(): Long {
        return remoteConfig.getLong("notification_pull_start_delay")
    }

    override fun getJWTokenExpiration(): Int {
        // Stored as a number and read as a double, then truncated toward zero, so 3600.9 becomes
        // 3600.
        return remoteConfig.getDouble("jwt_token_expiration").toInt()
    }

    override fun getBalancePollInterval(): Long {
        return remoteConfig.getLong("voice_balance_poll_interval")
    }

    override fun getBalancePollStartDelay(): Long {
        return remoteConfig.getLong("voice_balance_poll_start_delay")
    }

    override fun getMinimumAndroidSDKVersion(): Int {
        // Truncated like the token expiration; a key missing from both remote values and defaults
        // reads as 0.
        return remoteConfig.getDouble("minimum_android_sdk_version").toInt()
    }

    override fun getMinimumAppVersion(): Int {
        return remoteConfig.getDouble("minimum_app_version").toInt()
    }

    override fun getLaunchMessageString(): String {
        // Returns an empty string when the key has no remote or default value.
        return remoteConfig.getString("launch_message_text")
    }

    override fun getJalvoliaInitializeKey(): String {
        return remoteConfig.getString("jalvolia_initialize_key")
    }

    override fun getBaseURLEndPoint(): String {
        return server?.trimEnd('/') ?: "https://www.social.example"
    }

    override fun getBlockChainEndPoint(): String {
        return server ?: "https://api.social.example/"
    }

    override fun getClientName(): String {
        return "Android"
    }

    override fun getClientVersion(): String {
        return "21.03.13"
    }

    override fun getDBPassword(): String {
        return "DB_PASSWORD_PLACEHOLDER"
    }

    override fun getDefaultCasURL(): String {
        return server?.trimEnd('/') ?: "https://media.social.example"
    }

    override fun getDefaultImageURL(): String {
        // Format pattern: the single %s takes a file identifier appended after the files path.
        return server?.let { it + "files/%s" } ?: "https://media.social.example/files/%s"
    }

    override fun getGraphQLEndPoint(): String {
        return server?.let { it + "graphql" } ?: "https://api.social.example/graphql"
    }

    override fun getRequestAccessURL(): String {
        return "https://social.example/get-started"
    }

    override fun isDebugMode(): Boolean {
        return false
    }
}
