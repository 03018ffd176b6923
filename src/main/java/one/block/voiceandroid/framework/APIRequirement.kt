/*
 * Decides whether the app must force an update by comparing remote config minimums against the
 * device's SDK level and the installed build. The config manager and application context are
 * injected lazily from Koin on first use.
 */
package one.block.voiceandroid.framework

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import one.block.voice_domain.interfaces.framework.IAPIRequirement
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.utilities.UpdateType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class APIRequirement : IAPIRequirement, KoinComponent {

  private val remoteConfigManager: IConfigManager by inject()
  private val applicationContext: Context by inject()

  /**
   * The SDK check runs first, so when both minimums are unmet the answer is SDK_UPDATE; e.g. a
   * remote minimum SDK of 30 on an SDK 29 device wins over any app version gap.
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
    // Strictly greater: a minimum equal to the device's SDK_INT does not require an update.
    return remoteConfigManager.minimumAndroidSDKVersion > Build.VERSION.SDK_INT
  }

  // Compares against this build's version code
  private fun verifyAppVersion(): Boolean {
    // Any remote minimum above the installed build's version code forces APP_UPDATE.
    val packageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
    return remoteConfigManager.minimumAppVersion > PackageInfoCompat.getLongVersionCode(packageInfo)
  }
}
