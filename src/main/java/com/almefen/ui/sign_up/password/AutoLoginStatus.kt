/*
 * Three outcomes of an automatic login: not tried, succeeded or failed.
 */
package com.almefen.ui.sign_up.password

enum class AutoLoginStatus {
  NOT_ATTEMPTED,
  SUCCESS,
  FAILURE,
}
