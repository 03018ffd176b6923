/*
 * Plays a token animation after a successful selfie enrollment, then moves on to the username
 * step. The end listener is attached once per view creation. onResume restarts the animation each
 * time the screen comes back to the foreground, so the navigation waits for a complete run.
 */
package com.almefen.ui.sign_up.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.LottieAnimationView
import com.almefen.ui.BaseFragment
import com.almefen.ui.sign_up.doOnAnimationEnd

import one.block.voiceandroidpresentation.R

class SignUpSelfieSuccessFragment : BaseFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    lockBackButton()
    return inflater.inflate(R.layout.sign_up_selfie_success_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val tokenAnimation = requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation)
    // Navigation happens only from this animation-end callback. Nothing on this screen calls it
    // directly.
    tokenAnimation.doOnAnimationEnd {
      findNavController().navigate(R.id.action_signUpSelfieSuccessFragment_to_signUpUsernameFragment)
    }
  }

  override fun onResume() {
    super.onResume()
    val tokenAnimation = requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation)
    // Cancelling first stops any run in progress, so playAnimation starts a new run instead of
    // continuing one that is partly played.
    tokenAnimation.cancelAnimation()
    tokenAnimation.playAnimation()
  }
}
