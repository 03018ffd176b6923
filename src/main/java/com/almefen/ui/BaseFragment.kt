package com.almefen.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Base of every screen. Besides the plain fragment lifecycle it lets a step of a flow refuse the
 * system back button, so the user can only leave it through its own actions.
 */
open class BaseFragment : Fragment() {

    /**
     * Swallows back presses while this fragment is alive. The callback is tied to the fragment's
     * own lifecycle, so it can be called before the view exists and goes away with the fragment.
     */
    protected fun lockBackButton() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is locked on this screen.
            }
        })
    }
}
