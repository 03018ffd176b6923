/*
 * Forwards app config setup and the Jalvolia license and key getters to one
 * LoadAppConfigManagerUseCase that it creates itself.
 */
package one.block.voiceandroid.framework

import one.block.voice_domain.interfaces.IAppConfigManager
import one.block.voice_domain.usecases.LoadAppConfigManagerUseCase

class AppConfigManager : IAppConfigManager {
  private val loadAppConfigManagerUseCase = LoadAppConfigManagerUseCase()

  /**
   * All members share the instance created at construction; setUp is the only suspending call and
   * the getters simply delegate.
   */
  override suspend fun setUp() {
    loadAppConfigManagerUseCase.setUp()
  }

  override fun getJalvoliaLicenseText(): String = loadAppConfigManagerUseCase.getJalvoliaLicenseText()

  override fun getJalvoliaInitializeKey(): String = loadAppConfigManagerUseCase.getJalvoliaInitializeKey()

  override fun getJalvoliaEncryptionKey(): String = loadAppConfigManagerUseCase.getJalvoliaEncryptionKey()
}
