/*
 * Result of one resend attempt, with the error when it failed.
 */
package com.almefen.ui.invite_friends.status

import one.block.voice_domain.entities.invite.FriendInviteInfo

data class FriendInviteResendResult(
    val friendInvite: FriendInviteInfo,
    val isSuccessful: Boolean,
    val error: Throwable? = null
)
