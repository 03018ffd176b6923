/*
 * Holds the one required integer argument for the invite-friends form screen and converts it to
 * and from a Bundle under the key "remaining_invite_friend_count", so fromBundle reads back
 * exactly what toBundle writes.
 */
package com.almefen.ui.invite_friends.form

import android.os.Bundle
import androidx.navigation.NavArgs

data class InviteFriendsFormFragmentArgs(
        val remainingInviteFriendCount: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("remaining_invite_friend_count", this.remainingInviteFriendCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteFriendsFormFragmentArgs {
            // Sets the class loader before any value is read so the Bundle can unparcel its
            // contents.
            bundle.setClassLoader(InviteFriendsFormFragmentArgs::class.java.classLoader)
            val __remainingInviteFriendCount : Int
            // A missing key throws instead of yielding 0, which is what getInt would otherwise
            // return silently.
            if (bundle.containsKey("remaining_invite_friend_count")) {
                __remainingInviteFriendCount = bundle.getInt("remaining_invite_friend_count")
            } else {
                throw IllegalArgumentException("Required argument \"remaining_invite_friend_count\" is missing and does not have an android:defaultValue")
            }
            return InviteFriendsFormFragmentArgs(__remainingInviteFriendCount)
        }
    }
}
