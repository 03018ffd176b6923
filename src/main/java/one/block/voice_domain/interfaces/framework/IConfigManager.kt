package one.block.voice_domain.interfaces.framework

/**
 * Define constants and global members for the Blockchain and Voice Server
 * */
interface IConfigManager {
    /**
     * Set up for the Keystore and other malleable app elements
     * */
    fun setUp(onComplete: () -> Unit, onError: () -> Unit)

    /**
     * Determine if a Debug Mode
     * */
    val isDebugMode: Boolean

    /**
     * The endpoint for Blockchain a Voice parent repo
     * */
    val baseURLEndPoint: String

    /**
     * The endpoint for Blockchain repo
     * */
    val blockChainEndPoint: String

    /**
     * The minimum allowed app version
     * */
    val minimumAppVersion: Int

    /**
     * The minimum allowed android sdk version
     * */
    val minimumAndroidSDKVersion: Int

    /**
     * Get the graphQlEndpoint for the Blockchain
     * */
    val graphQLEndPoint: String

    /**
     * Get the clientName for the Blockchain API
     * */
    val clientName: String

    /**
     * Get the client Version for the Blockchain APi
     * */
    val clientVersion: String

    /**
     * Poll Interval for the Notification check
     * */
    val notificationPollInterval: Long

    /**
     * Poll Interval for the Voice balance
     * */
    val balancePollInterval: Long

    /**
     * Start Delay for the Notification Poll Call
     * */
    val notificationPollStartDelay: Long

    /**
     * Start Delay for the Balance Poll Call
     * */
    val balancePollStartDelay: Long

    /**
     * launchMessageString for Web View Presentations
     * */
    val launchMessageString: String

    /**
     * Default Network Timeout for API calls
     * */
    val defaultNetworkTimeout: Long

    /**
     * The expiration for JWTs at the Blockchain
     * */
    val jWTokenExpiration: Int

    /**
     * The key that initializes JalvoLia
     * */
    val jalvoliaInitializeKey: String

    /**
     * DB Password for encryption
     * */
    val dBPassword: String

    /**
     * The endpoint that allows a user to request access rights
     * */
    val requestAccessURL: String

    /**
     * The default image url
     * */
    val defaultImageURL: String

    /**
     * The default CAS url
     * */
    val defaultCasURL: String
}
