/*
 * Gives a device label built from manufacturer and model, such as "Maker Model", and falls back to
 * a fixed name if reading them throws.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import android.os.Build

class DeviceUtility{
  companion object{
    private const val DEFAULT_DEVICE_NAME = "Android Device"
    fun getDeviceName(): String {
      return try {
        "${Build.MANUFACTURER} ${Build.MODEL}"
      } catch (exception: Exception) {
        DEFAULT_DEVICE_NAME
      }
    }
  }
}
