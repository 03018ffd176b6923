/*
 * Load states for the invite screen: in progress, loaded summary, or failure with its cause.
 */
package com.almefen.ui.invite_friends.status

import one.block.voice_domain.entities.invite.FriendInviteSummary

sealed class ViewState {
    object Loading : ViewState()
    data class Loaded(val friendInvites: FriendInviteSummary) : ViewState()
    data class Error(val error: Throwable?) : ViewState()
}
