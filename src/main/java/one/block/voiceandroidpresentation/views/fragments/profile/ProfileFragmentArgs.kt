package one.block.voiceandroidpresentation.views.fragments.profile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The account whose profile is shown. Missing or null (the drawer's Profile entry) becomes "",
 * which ProfileViewModel reads as the signed-in user's own profile.
 */
data class ProfileFragmentArgs(
    val profileAccountName: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("profile_account_name", this.profileAccountName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
            return ProfileFragmentArgs(bundle.getString("profile_account_name") ?: "")
        }
    }
}
