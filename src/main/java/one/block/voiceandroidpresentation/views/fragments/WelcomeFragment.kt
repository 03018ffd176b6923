/*
 * Shows the welcome screen and sends each tap on its sign-in or sign-up button to the matching
 * navigation action. onCreateView inflates the layout and passes it to the base class's toolbar
 * setup. onViewCreated then wires both buttons to this fragment. onClick picks the destination
 * from the tapped view's id.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import one.block.voiceandroidpresentation.R

class WelcomeFragment : FragmentWithToolbar(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.welcome_fragment, container, false)
        // The view is handed to the toolbar setup before it is returned, so the toolbar is
        // assigned while the view is being created.
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here rather than in onCreateView because requireView() throws until
        // onCreateView has returned a view.
        setUpListeners()
    }

    private fun setUpListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btn_signin).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_signup).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or any id other than the two buttons, matches no branch, so nothing is
        // navigated.
        when (v?.id) {
            R.id.btn_signin -> {
                findNavController().navigate(
                    R.id.action_welcomeFragment_to_login_fragment
                )
            }
            R.id.btn_signup -> {
                findNavController().navigate(
                    R.id.action_welcomeFragment_to_signUpInviteCodeFragment
                )
            }
        }
    }
}
