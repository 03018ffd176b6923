/*
 * Screen states: Loading until the invite count arrives, then Loaded.
 */
package com.almefen.ui.invite_friends.legacy_status

sealed class ViewState {
    data class Loaded(val remainingInviteCount: Int) : ViewState()
    object Loading : ViewState()
}
