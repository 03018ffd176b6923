/*
 * Holds the force-update screen's integer updateType argument and converts it to and from a Bundle
 * under the key updateType.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForceUpdateFragmentArgs(
  val updateType: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("updateType", this.updateType)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ForceUpdateFragmentArgs {
      bundle.setClassLoader(ForceUpdateFragmentArgs::class.java.classLoader)
      val __updateType : Int
      // A missing key yields 0, which matches the constructor default.
      if (bundle.containsKey("updateType")) {
        __updateType = bundle.getInt("updateType")
      } else {
        __updateType = 0
      }
      return ForceUpdateFragmentArgs(__updateType)
    }
  }
}
