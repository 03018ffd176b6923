/*
 * Lets the invite list's owner handle profile taps and resend requests.
 */
package com.almefen.ui.invite_friends.status

import one.block.voice_domain.entities.invite.FriendInviteInfo

interface FriendInviteAdapterCallback {
    fun onProfileClick(username: String)
    fun onResendClick(friendInvite: FriendInviteInfo)
}
