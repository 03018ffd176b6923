/*
 * Carries the single navigation argument, a password token, to and from a Bundle under the key
 * "password_token". toBundle writes it, and fromBundle reads it back and rejects a missing key or
 * a null value with IllegalArgumentException. An instance built from a Bundle therefore always
 * holds a non-null token.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.os.Bundle

import androidx.navigation.NavArgs

data class SavePasswordFragmentArgs(
    val passwordToken: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("password_token", this.passwordToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavePasswordFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SavePasswordFragmentArgs::class.java.classLoader
            val __passwordToken : String?
            if (bundle.containsKey("password_token")) {
                __passwordToken = bundle.getString("password_token")
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                if (__passwordToken == null) {
                    throw IllegalArgumentException("Argument \"password_token\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"password_token\" is missing and does not have an android:defaultValue")
            }
            return SavePasswordFragmentArgs(__passwordToken)
        }
    }
}
