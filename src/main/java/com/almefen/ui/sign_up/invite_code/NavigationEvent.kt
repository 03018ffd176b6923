/*
 * Destinations and error modals that the invite-code sign-up step can send the user to.
 */
package com.almefen.ui.sign_up.invite_code

enum class NavigationEvent {
  FULL_NAME_SCREEN,
  SELFIE_SCREEN,
  USERNAME_SCREEN,
  CONFIRMED_DUPLICATE_SCREEN,
  POSSIBLE_DUPLICATE_SCREEN,
  INVALID_INVITE_CODE_MODAL,
  ALREADY_USED_INVITE_CODE_MODAL,
  EXPIRED_INVITE_CODE_MODAL
}
