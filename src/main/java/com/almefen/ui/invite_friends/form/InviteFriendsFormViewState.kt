/*
 * Events the invite form's view model posts for its screen to react to.
 */
package com.almefen.ui.invite_friends.form

enum class InviteFriendsFormViewState {
    MOVE_TO_NEXT_SCREEN,
    EMAIL_FORMAT_IS_INVALID,
    ACTIVATE_INVITE_BUTTON,
    UNABLE_INVITE_BUTTON,
    GENERIC_ERROR,
    DISPLAY_LOADING,
    HIDE_LOADING
}
