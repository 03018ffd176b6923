/*
 * Carries the single email address argument for the confirmation screen and converts it to and
 * from a Bundle under the key "email_address".
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.os.Bundle

import androidx.navigation.NavArgs

data class ForgotPasswordConfirmationFragmentArgs(
    val emailAddress: String = "\"\""
) : NavArgs {
        fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email_address", this.emailAddress)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordConfirmationFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(ForgotPasswordConfirmationFragmentArgs::class.java.classLoader)
            val __emailAddress : String?
            if (bundle.containsKey("email_address")) {
                __emailAddress = bundle.getString("email_address")
                if (__emailAddress == null) {
                    throw IllegalArgumentException("Argument \"email_address\" is marked as non-null but was passed a null value.")
                }
            } else {
                __emailAddress = "\"\""
            }
            return ForgotPasswordConfirmationFragmentArgs(__emailAddress)
        }
    }
}
