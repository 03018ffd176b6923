/*
 * Screen states for sign-up password; only SignUpCompleted carries data, the auto-login outcome.
 */
package com.almefen.ui.sign_up.password

sealed class ViewState {
    object AwaitingCopyPassword : ViewState()
    object PasswordCopied : ViewState()
    object CompletingSignUp : ViewState()
    data class SignUpCompleted(val autoLoginStatus: AutoLoginStatus) : ViewState()
}
