/*
 * Inflates a fixed layout, hands its toolbar to the hosting activity, and sends the user to the
 * login destination when the login button is tapped.
 */
package com.almefen.ui.sign_up.confirmed_duplicate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

class SignUpConfirmedDuplicateFragment : FragmentWithToolbar() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sign_up_confirmed_duplicate_fragment, container, false)
        // Takes the freshly inflated view, so it must run after inflation and before the view is
        // returned.
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginButton: Button = view.findViewById(R.id.btn_login)
        loginButton.setOnClickListener {
            // Uses the raw action id, the same one
            // actionSignUpConfirmedDuplicateFragmentToLoginFragment wraps. navigate throws
            // IllegalArgumentException if the current destination lacks this action.
            findNavController().navigate(R.id.action_signUpConfirmedDuplicateFragment_to_loginFragment)
        }
    }
}
