/*
 * setUp asks the repository to prepare the app configuration, and the three getters read Jalvolia
 * values directly from the repository.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadAppConfigManagerUseCase : KoinComponent {
    private val repository: IRepository by inject()

    suspend fun setUp() {
        repository.setUpAppConfig()
    }
    /**
     * The getters do not call or wait on setUp, so the order of calls is left to callers.
     */
    fun getJalvoliaLicenseText(): String {
        return repository.getJalvoliaLicenseText()
    }

    fun getJalvoliaInitializeKey(): String {
        return repository.getJalvoliaInitializeKey()
    }

    fun getJalvoliaEncryptionKey(): String {
        return repository.getJalvoliaEncryptionKey()
    }
}
