/*
 * Holds the arguments for the listening/listener screen and converts them to and from a Bundle
 * under the keys "account" and "type". Missing keys fall back to a null account and type 0, which
 * match the constructor defaults, so a round trip through toBundle and fromBundle keeps both
 * values.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ListeningListenerFragmentArgs(
  val account: String? = null,
  val type: Int = 0,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("account", this.account)
    result.putInt("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ListeningListenerFragmentArgs {
      // The class loader is set before reading so the bundle can unpack its contents with this
      // app's classes.
      bundle.classLoader = ListeningListenerFragmentArgs::class.java.classLoader
      val __account : String?
      if (bundle.containsKey("account")) {
        __account = bundle.getString("account")
      } else {
        __account = null
      }
      val __type : Int
      // A stored type is returned as is; a missing key gives 0, the first tab.
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        __type = 0
      }
      return ListeningListenerFragmentArgs(__account, __type)
    }
  }
}
