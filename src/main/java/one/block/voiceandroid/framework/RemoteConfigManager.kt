/*
 * Serves the app's configuration. setUp loads in-app defaults and fetches remote values, then
 * reports the outcome through callbacks. The tuning properties read the active Firebase Remote
 * Config values on every access. Endpoint properties ignore remote config: they come from fixed
 * strings, or from the server system property when it is set. setUp should run before the
 * remote-backed properties are relied on, because until a fetch is activated they yield only
 * default values.
 */
package one.block.voiceandroid.framework

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voiceandroid.R
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class RemoteConfigManager : IConfigManager, KoinComponent {

    companion object {
        /**
         * In seconds, as passed to setMinimumFetchIntervalInSeconds; 43200 is twelve hours, and a
         * fetch inside that window is served from cache.
         */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L
    }

    /**
     * Resolved from Koin on first use, and only the catch in setUp uses it; NONE skips locking, so
     * first access is assumed to come from one thread.
     */
    private val logger: IVoiceLogger by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<IVoiceLogger>()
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
            // The settings and defaults calls return tasks that are not awaited, and the fetch
            // below starts right after them.
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // onComplete runs only when both fetch and activate succeed, and onError runs
            // otherwise; if an exception is thrown before the listener is attached, it is only
            // logged and neither callback runs.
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

    /**
     * Each remote-backed getter reads the active value at call time and caches nothing, so results
     * can change after a later activation.
     */
    override val defaultNetworkTimeout: Long get() {
        return remoteConfig.getLong("network_default_timeout")
    }

    override val notificationPollInterval: Long get() {
        return remoteConfig.getLong("notification_pull_interval")
    }

    override val notificationPollStartDelay: Long get() {
        return remoteConfig.getLong("notification_pull_start_delay")
    }

    /**
     * toInt truncates toward zero, so a remote 3.9 yields 3; the two minimum versions below behave
     * the same way.
     */
    override val jWTokenExpiration: Int get() {
        return remoteConfig.getDouble("jwt_token_expiration").toInt()
    }

    override val balancePollInterval: Long get() {
        return remoteConfig.getLong("voice_balance_poll_interval")
    }

    override val balancePollStartDelay: Long get() {
        return remoteConfig.getLong("voice_balance_poll_start_delay")
    }

    override val minimumAndroidSDKVersion: Int get() {
        return remoteConfig.getDouble("minimum_android_sdk_version").toInt()
    }

    override val minimumAppVersion: Int get() {
        return remoteConfig.getDouble("minimum_app_version").toInt()
    }

    override val launchMessageString: String get() {
        return remoteConfig.getString("launch_message_text")
    }

    override val jalvoliaInitializeKey: String get() {
        return remoteConfig.getString("jalvolia_initialize_key")
    }

    override val baseURLEndPoint: String get() {
        // Trailing slashes are stripped, so a server value of "x/" yields "x"; the fixed value has
        // no trailing slash either.
        return server?.trimEnd('/') ?: "https://www.social.example"
    }

    override val blockChainEndPoint: String get() {
        // Unlike baseURLEndPoint, this keeps the server value's trailing slash.
        return server ?: "https://api.social.example/"
    }

    /**
     * clientName, clientVersion and dBPassword are fixed strings, read neither from remote config
     * nor from the server property.
     */
    override val clientName: String get() {
        return "Android"
    }

    override val clientVersion: String get() {
        return "21.03.13"
    }

    override val dBPassword: String get() {
        return "DB_PASSWORD_PLACEHOLDER"
    }

    override val defaultCasURL: String get() {
        // Trimmed like baseURLEndPoint, so "x/" gives "x".
        return server?.trimEnd('/') ?: "https://media.social.example"
    }

    override val defaultImageURL: String get() {
        // This is plain concatenation, so server must end in '/' for "files/%s" to form a path;
        // the %s is left for the caller to format.
        return server?.let { it + "files/%s" } ?: "https://media.social.example/files/%s"
    }

    override val graphQLEndPoint: String get() {
        // Uses the same concatenation as defaultImageURL, so a server of "x/" gives "x/graphql".
        return server?.let { it + "graphql" } ?: "https://api.social.example/graphql"
    }

    override val requestAccessURL: String get() {
        return "https://social.example/get-started"
    }

    override val isDebugMode: Boolean get() {
        // Always false; neither remote config nor the server property changes it.
        return false
    }
}
