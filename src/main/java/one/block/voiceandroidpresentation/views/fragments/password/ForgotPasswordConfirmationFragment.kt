/*
 * Shows the screen confirming that a password-reset email was sent, with the address taken from
 * this screen's navigation arguments. onCreateView inflates the layout and passes the new view to
 * assignToolbarToActivity. onViewCreated then attaches the click listeners and fills in the
 * address, both through requireView, so neither can run before the view exists. A single onClick
 * handles both buttons by view id: one goes to the login screen, the other leaves through the main
 * activity's back handling.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

class ForgotPasswordConfirmationFragment :
    FragmentWithToolbar(),
    View.OnClickListener {

    /**
     * navArgs is lazy, so the arguments bundle is parsed on first access, which is in setUi.
     */
    private val args: ForgotPasswordConfirmationFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.forgot_password_confirmation_fragment, container, false)
            .also {
                assignToolbarToActivity(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        setUi()
    }

    private fun setUi() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_email_address).text =
            args.emailAddress
    }

    private fun setOnClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btn_got_it).setOnClickListener(
            this
        )
        requireView().findViewById<AppCompatTextView>(R.id.btn_send_another_email)
            .setOnClickListener(this)
    }

    /**
     * A null view, or an id not matched below, falls through every branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_got_it -> {
                findNavController().navigate(R.id.action_forgotPasswordConfirmationFragment_to_loginFragment)
            }
            R.id.btn_send_another_email -> {
                // Returns to the previous screen instead of sending anything from here.
                getMainActivity().onBackPressed()
            }
        }
    }

}
