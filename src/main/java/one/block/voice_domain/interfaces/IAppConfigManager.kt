package one.block.voice_domain.interfaces

/**
 * Supplies JalvoLia keys and license text; setUp is suspend and is separate from the plain getters.
 */
interface IAppConfigManager {
    fun getJalvoliaEncryptionKey(): String
    fun getJalvoliaInitializeKey(): String
    fun getJalvoliaLicenseText(): String
    suspend fun setUp()

}
