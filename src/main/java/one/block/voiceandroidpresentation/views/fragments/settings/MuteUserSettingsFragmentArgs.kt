/*
 * Carries an optional account string for this screen as navigation arguments, converting it to and
 * from a Bundle under the "account" key.
 */
package one.block.voiceandroidpresentation.views.fragments.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class MuteUserSettingsFragmentArgs(
    val account: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("account", this.account)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MuteUserSettingsFragmentArgs {
            bundle.classLoader = MuteUserSettingsFragmentArgs::class.java.classLoader
            return MuteUserSettingsFragmentArgs(
                if (bundle.containsKey("account")) {
                    bundle.getString("account")
                } else {
                    null
                }
            )
        }
    }
}
