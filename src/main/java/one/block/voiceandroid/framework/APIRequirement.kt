package one.block.voiceandroid.framework

import android.os.Build
import one.block.voice_domain.interfaces.framework.IAPIRequirement
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.utilities.UpdateType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class APIRequirement : IAPIRequirement, KoinComponent {

  private val remoteConfigManager: IConfigManager by inject()

  /**
   * The SDK check runs first, so a device below the remote minimum SDK gets SDK_UPDATE even if the
   * app version is also too old.
   */
  override fun requireForceUpdate(): UpdateType {
    return if (verifySDKVersion()) {
      UpdateType.SDK_UPDATE
    } else if (verifyAppVersion()) {
      UpdateType.APP_UPDATE
    } else {
      UpdateType.NONE
    }
  }

  private fun verifySDKVersion(): Boolean {
    // True when the remote minimum exceeds the running device's API level, e.g. minimum 26 on a
    // device at 24.
    return remoteConfigManager.minimumAndroidSDKVersion > Build.VERSION.SDK_INT
  }

  // Compares against this build's version code
  private fun verifyAppVersion(): Boolean {
    // Any remote minimum above 1225 forces APP_UPDATE; this constant must change with each build's
    // version code.
    return remoteConfigManager.minimumAppVersion > 1225
  }
}
