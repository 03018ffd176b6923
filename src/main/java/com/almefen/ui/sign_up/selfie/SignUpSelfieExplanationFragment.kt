/*
 * Plays an explanation animation before the selfie step and moves to the selfie screen when it
 * ends. The back button is locked as the view is created. The end-of-animation listener is added
 * in onViewCreated, before onResume starts playback. Each resume restarts the animation, so the
 * move is tied to the latest full run.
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

/**
 * Displays an explanation animation before the selfie step and navigates
 * to the selfie screen after the animation completes.
 */
class SignUpSelfieExplanationFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lockBackButton()
        return inflater.inflate(R.layout.sign_up_selfie_explanation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid here because onCreateView has already returned the view.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_explanation).doOnAnimationEnd {
                // This navigates straight to a destination id, not through an action.
                findNavController().navigate(R.id.signUpSelfieFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // restart the animation from the beginning
        requireView().findViewById<LottieAnimationView>(R.id.lottie_explanation).cancelAnimation()
        // Cancelling first makes each resume replay the animation from the start, not from where
        // it stopped.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_explanation).playAnimation()
    }
}
