package com.almefen.ui.sign_up.invite_code

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.R

/**
 * Navigation out of the invite code step; the other steps are reached by their action ids.
 */
class SignUpInviteCodeFragmentDirections private constructor() {
  companion object {
    fun actionSignUpInviteCodeFragmentToSignUpFullNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpInviteCodeFragment_to_SignUpFullNameFragment)
  }
}
