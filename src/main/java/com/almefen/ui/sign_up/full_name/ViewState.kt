/*
 * The three UI states the full-name screen moves through during sign-up.
 */
package com.almefen.ui.sign_up.full_name

enum class ViewState {
  AWAITING_NAME_INPUT,
  LOADING,
  COMPLETED
}
