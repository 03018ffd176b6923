/*
 * Shows a generated password during sign-up, lets the user copy it to the clipboard, then submits
 * it and moves on once the view model reports completion. Click handlers read the password field,
 * trim it and hand it to the view model. The view model's LiveData streams then drive the field
 * text, the progress bar, button states, navigation and error handling. The view state sets the
 * order: Continue is enabled only after the copy step reports PasswordCopied. On SignUpCompleted a
 * Lottie animation plays, and navigation follows when it ends, with the target chosen by the
 * auto-login outcome.
 */
package com.almefen.ui.sign_up.password

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.almefen.ui.sign_up.addClickableLink
import com.almefen.ui.sign_up.doOnAnimationEnd
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpPasswordFragment : FragmentWithToolbar() {

    /**
     * Koin's viewModel delegate keeps this instance across view recreation, which is what lets the
     * null check on generatedPassword below skip regenerating after a rotation.
     */
    private val viewModel by viewModel<SignUpPasswordViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sign_up_password_fragment, container, false).apply {
        assignToolbarToActivity(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copy reads the field's current text at click time, so any edits the user made are what
        // gets copied.
        requireView().findViewById<AppCompatTextView>(R.id.tv_copy_password).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                .trim()
                .also {
                    savePasswordToDeviceClipboard(it)
                    // The view model is notified only after the clipboard write; the state
                    // observer below updates the label and buttons from whatever state it emits
                    // next.
                    viewModel.notifyPasswordCopied()
                }
        }

        // Continue uses the same read-and-trim as copy, so the submitted password is the field's
        // contents at the moment of the click.
        requireView().findViewById<AppCompatButton>(R.id.btn_continue).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                .trim()
                .also {
                    viewModel.completeSignUp(password = it)
                }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_page_desc).apply {
            text = getString(R.string.signup_please_save_password_desc)
            // Only the secure_password substring of the description becomes tappable, and tapping
            // it opens the read-only secure-password bottom sheet.
            addClickableLink(context, getString(R.string.secure_password)) {
                getMainActivity().showBottomSheet(
                    ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.SECURE_PASSWORD
                )
            }
        }

        viewModel.generatedPassword.observe(viewLifecycleOwner, Observer {
            // Each emission overwrites the field, replacing anything the user typed.
            requireView().findViewById<TextInputEditText>(R.id.edt_password).setText(it)
        })

        // Every widget is recomputed from the current state alone, so the result does not depend
        // on which state came before.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            requireView().findViewById<ProgressBar>(R.id.pb_loading).apply {
                if (viewState is ViewState.CompletingSignUp) {
                    show()
                } else {
                    hide()
                }
            }

            requireView().findViewById<AppCompatTextView>(R.id.tv_copy_password).apply {
                // Only AwaitingCopyPassword shows the copy prompt; every other state, including
                // CompletingSignUp, shows the copied text.
                text = if (viewState is ViewState.AwaitingCopyPassword) {
                    getString(R.string.sign_up_copy_password)
                } else {
                    getString(R.string.sign_up_password_copied)
                }
                // Copying stays possible after a first copy, but is blocked while sign-up is
                // completing or completed.
                isEnabled = viewState is ViewState.AwaitingCopyPassword
                    || viewState is ViewState.PasswordCopied
            }

            requireView().findViewById<AppCompatButton>(R.id.btn_continue).apply {
                // Continue is disabled during CompletingSignUp, which blocks a second submit while
                // one is running.
                isEnabled = viewState is ViewState.PasswordCopied
            }

            if (viewState is ViewState.SignUpCompleted) {
                // Maps NOT_ATTEMPTED to the sign-up login screen, SUCCESS to the feed and FAILURE
                // to the login screen.
                val nextScreenDestinationId = when (
                    viewState.autoLoginStatus
                ) {
                    AutoLoginStatus.NOT_ATTEMPTED -> R.id.action_signUpPasswordFragment_to_signUpLoginFragment
                    AutoLoginStatus.SUCCESS -> R.id.action_signUpPasswordFragment_to_feedFragment
                    AutoLoginStatus.FAILURE -> R.id.action_signUpPasswordFragment_to_loginFragment
                }
                requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation).apply {
                    // The end callback is attached before the animation restarts, so navigation
                    // waits for the full animation.
                    doOnAnimationEnd {
                        findNavController().navigate(nextScreenDestinationId)
                    }
                    cancelAnimation()
                    playAnimation()
                }
            }
        }

        // The error payload is ignored; any emission moves to the error screen.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            getMainActivity().moveToErrorScreen()
        })

        // The page view is tracked on every view creation; a password is generated only once.
        viewModel.trackPageView()
        if (viewModel.generatedPassword.value == null) {
            viewModel.generateSecureRandomPassword()
        }
    }

    private fun savePasswordToDeviceClipboard(password: String) {
        ClipData.newPlainText(
            getString(R.string.password),
            password
        ).also {
            // The clip is labelled with the password string resource and replaces the primary
            // clip's previous contents.
            getClipboardManager().setPrimaryClip(it)
        }
    }

    private fun getClipboardManager(): ClipboardManager {
        return requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
}
