/*
 * Holds the summary screen's one optional argument, the invite email, and converts it to and from
 * a Bundle under the key "invite_email_address".
 */
package com.almefen.ui.invite_friends.summary

import android.os.Bundle
import androidx.navigation.NavArgs

data class InviteFriendsSummaryFragmentArgs(
    val inviteEmailAddress: String? = null
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("invite_email_address", this@InviteFriendsSummaryFragmentArgs.inviteEmailAddress)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteFriendsSummaryFragmentArgs {
            bundle.setClassLoader(InviteFriendsSummaryFragmentArgs::class.java.classLoader)
            return InviteFriendsSummaryFragmentArgs(
                if (bundle.containsKey("invite_email_address")) {
                    bundle.getString("invite_email_address")
                } else {
                    null
                }
            )
        }
    }
}
