/*
 * Runs the username step of sign-up. Each edit runs local format and length checks and updates
 * three checkboxes. When both checks pass, it schedules a remote check through the view model
 * after a one-second pause. The result comes back through isValidUsername, which hides the
 * progress bar and, if the text still passes the local checks, sets the continue button and the
 * username checkbox. Continue stores the username in the session and plays a Lottie animation, and
 * navigation to the password step happens only when that animation ends. The local verificationJob
 * is shared by every text callback, so each new edit cancels the pending delayed check and the
 * view model's verification.
 */
package com.almefen.ui.sign_up.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.almefen.ui.sign_up.doOnAnimationEnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.mainActivity
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpUsernameFragment : FragmentWithToolbar() {
    /**
     * Resolved lazily through Koin's viewModel delegate on first access, so it is only touched
     * from view callbacks.
     */
    internal val viewModel: SignUpUsernameViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching to the fragment machinery, which adds the returned view
        // itself.
        return inflater.inflate(
            R.layout.sign_up_username_fragment, container, false
        ).apply {
            assignToolbarToActivity(this)
            lockBackButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_loading)
        val etUsername = view.findViewById<EditText>(R.id.edt_username)
        val btnContinue = view.findViewById<Button>(R.id.btn_continue)
        // Captured by the text listener, so it outlives a single callback and lets each later edit
        // cancel the delayed check scheduled by an earlier one.
        var verificationJob: Job? = null

        etUsername.doAfterTextChanged {
            // An emptied field cancels all checking, disables continue and resets the three
            // checkboxes to neutral rather than marking them invalid.
            if (it.isNullOrEmpty()) {
                verificationJob?.cancel()
                viewModel.cancelUsernameVerification()
                progressBar.hide()
                btnContinue.isEnabled = false
                requireView().findViewById<ValidationCheckbox>(R.id.validator_lowercase)
                    .resetIsValid()
                requireView().findViewById<ValidationCheckbox>(R.id.validator_length)
                    .resetIsValid()
                requireView().findViewById<ValidationCheckbox>(R.id.validator_username)
                    .resetIsValid()
            } else {
                // Both local checks run on every non-empty edit, and their results drive the
                // lowercase and length checkboxes directly.
                val usernameFormatResult = viewModel.verifyUsernameFormat(it.toString())
                val usernameLengthResult = viewModel.verifyUsernameLength(it.toString().length)

                requireView().findViewById<ValidationCheckbox>(R.id.validator_lowercase)
                    .setIsValid(usernameFormatResult)
                requireView().findViewById<ValidationCheckbox>(R.id.validator_length)
                    .setIsValid(usernameLengthResult)
                // Reset on every edit because any earlier remote result belongs to older text.
                requireView().findViewById<ValidationCheckbox>(R.id.validator_username)
                    .resetIsValid()

                if (usernameFormatResult && usernameLengthResult) {
                    // Debounce: typing "a", "ab", "abc" within a second cancels the first two
                    // jobs, so only the last reaches verifyUsername after 1000 ms, reading the
                    // field's text at that moment.
                    verificationJob?.cancel()
                    viewModel.cancelUsernameVerification()
                    progressBar.show()
                    // Stays disabled until the isValidUsername observer enables it.
                    btnContinue.isEnabled = false
                    verificationJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(VERIFICATION_DELAY)
                        viewModel.verifyUsername(etUsername.text.toString())
                    }
                } else {
                    // Locally invalid text never goes to the remote check, and any pending one is
                    // stopped.
                    verificationJob?.cancel()
                    viewModel.cancelUsernameVerification()
                    progressBar.hide()
                    btnContinue.isEnabled = false
                }
            }
        }

        val animation = requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation)
        // Navigation waits for the animation to end, so a click only starts the transition.
        animation.doOnAnimationEnd {
            findNavController().navigate(R.id.action_signUpUsernameFragment_to_signUpPasswordFragment)
        }

        btnContinue.setOnClickListener {
            viewModel.setUsernameToSession(etUsername.text.toString())
            // Disabling blocks a second click from storing the username again and restarting the
            // animation.
            btnContinue.isEnabled = false
            requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation)
                .playAnimation()
        }

        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.isValidUsername.observe(viewLifecycleOwner, { isValidUsername ->
            progressBar.hide()
            // A remote result that arrives after the text stopped being well formed or long enough
            // is ignored for the button and username checkbox. Only the progress bar is hidden.
            if (viewModel.verifyUsernameFormat(etUsername.text.toString()) &&
                viewModel.verifyUsernameLength(etUsername.text.toString().length)
            ) {
                btnContinue.isEnabled = isValidUsername
                requireView().findViewById<ValidationCheckbox>(R.id.validator_username)
                    .setIsValid(isValidUsername)
            }
        })

        with(viewModel) {
            // Every emitted error triggers the error screen, and the emitted value itself is not
            // read.
            errorEntityLiveData.observe(viewLifecycleOwner) {
                mainActivity.moveToErrorScreen()
            }
        }
    }

    companion object {
        /**
         * Milliseconds of quiet typing required before the remote username check runs.
         */
        private const val VERIFICATION_DELAY = 1000L
    }
}
