package one.block.voiceandroid.framework

import one.block.voice_domain.interfaces.IAppConfigManager
import one.block.voice_domain.usecases.LoadAppConfigManagerUseCase

/**
 * Each getter reads through the use case on every access, so setUp should complete before any key
 * is read.
 */
class AppConfigManager : IAppConfigManager {
  private val loadAppConfigManagerUseCase = LoadAppConfigManagerUseCase()

  override suspend fun setUp() {
    loadAppConfigManagerUseCase.setUp()
  }

  override val jalvoliaLicenseText: String
    get() = loadAppConfigManagerUseCase.getJalvoliaLicenseText()

  override val jalvoliaInitializeKey: String
    get() = loadAppConfigManagerUseCase.getJalvoliaInitializeKey()

  override val jalvoliaEncryptionKey: String
    get() = loadAppConfigManagerUseCase.getJalvoliaEncryptionKey()
}
