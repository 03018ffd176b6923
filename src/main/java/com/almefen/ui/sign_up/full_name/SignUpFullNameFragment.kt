/*
 * Collects a sign-up user's full name, hands the trimmed text to the view model and reflects the
 * view model's state back on screen. onViewCreated wires the name field, the continue button and
 * the keyboard Done action to startSignUpWithName, then observes three streams: view state,
 * invalid-input events and error entities. When the state reaches COMPLETED, a Lottie animation
 * plays, and only its end navigates on to the selfie-explanation screen. Known sign-up error codes
 * open a warning bottom sheet, while other failures move to the generic error screen.
 */
package com.almefen.ui.sign_up.full_name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.almefen.ui.sign_up.addClickableLink
import com.almefen.ui.sign_up.doOnAnimationEnd
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.HumanSignUpErrorCodes
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment
import one.block.voiceandroidpresentation.views.fragments.actions.FragmentActions
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFullNameFragment : FragmentWithToolbar(), FragmentActions {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    val viewModel: SignUpFullNameViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar is attached and the back button locked at inflation, before any view wiring
        // in onViewCreated.
        return inflater.inflate(R.layout.sign_up_full_name_fragment, container, false).also {
            assignToolbarToActivity(it)
            lockBackButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnContinue = requireView().findViewById<AppCompatButton>(R.id.btn_continue)
        // The button starts disabled and is only re-enabled by the text watcher or by the
        // AWAITING_NAME_INPUT state, each time only when the field holds non-blank text.
        btnContinue.isEnabled = false
        btnContinue.setOnClickListener {
            // Surrounding whitespace is trimmed, so "  Ana Li " is sent as "Ana Li"; because the
            // button needs non-blank text, the trimmed value is not empty.
            val fullName =
                requireView().findViewById<TextInputEditText>(R.id.edt_full_name).text.toString()
                    .trim()
            viewModel.startSignUpWithName(fullName)
        }

        val edtLogin = requireView().findViewById<TextInputEditText>(R.id.edt_full_name)
        edtLogin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A field holding only spaces counts as blank and keeps the button disabled;
                // clearing the layout error on every edit removes any invalid-input message as
                // soon as the user types.
                btnContinue.isEnabled = !(s.isNullOrBlank())
                requireView().findViewById<TextInputLayout>(R.id.til_full_name).error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The Done key skips the button's enabled state, so it repeats the blank check itself; it
        // hides the keyboard even when nothing is sent and returns true to consume the Done event.
        edtLogin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(edtLogin.context, view.rootView?.windowToken)
                if (!edtLogin.text.isNullOrBlank()) {
                    val fullName =
                        requireView().findViewById<TextInputEditText>(R.id.edt_full_name).text.toString()
                            .trim()
                    viewModel.startSignUpWithName(fullName)
                }
                true
            } else {
                false
            }
        }

        // The description text is set first, then each call receives one of the link phrases and a
        // callback that opens the matching external page through the main activity.
        requireView().findViewById<AppCompatTextView>(R.id.tv_privacy_and_terms_desc).apply {
            text = getString(R.string.signup_privacy_and_terms_desc)
            addClickableLink(context, getString(R.string.signup_privacy_notice)) {
                this@SignUpFullNameFragment.getMainActivity()
                    .openExternalWebsite("https://app.example/privacy-policy/")
            }
            addClickableLink(context, getString(R.string.signup_terms_of_use)) {
                this@SignUpFullNameFragment.getMainActivity()
                    .openExternalWebsite("https://app.example/terms-of-use/")
            }
        }

        // Navigation is tied only to the animation's end, so the flow moves on only once the
        // COMPLETED branch has played this animation.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation)
            .doOnAnimationEnd {
                findNavController().navigate(R.id.action_SignUpFullNameFragment_to_signUpSelfieExplanationFragment)
            }

        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            // Null states are skipped by let.
            it?.let { viewState ->
                when (viewState) {
                    ViewState.AWAITING_NAME_INPUT -> {
                        // The button state is worked out again from the current field text, since
                        // LOADING disabled it; for example, if "Ana" is still entered when the
                        // state returns here, the button is enabled again.
                        btnContinue.isEnabled =
                            !requireView().findViewById<TextInputEditText>(R.id.edt_full_name).text.isNullOrBlank()
                        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility =
                            View.GONE
                    }
                    ViewState.LOADING -> {
                        btnContinue.isEnabled = false
                        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility =
                            View.VISIBLE
                    }
                    ViewState.COMPLETED -> {
                        btnContinue.isEnabled = false
                        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility =
                            View.GONE
                        with(requireView().findViewById<LottieAnimationView>(R.id.lottie_token_animation)) {
                            // Cancelling first makes a repeated COMPLETED restart the animation
                            // from the beginning rather than leave an earlier run going.
                            cancelAnimation()
                            playAnimation()
                        }
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        })

        // The event's payload is ignored; the error shown here is cleared again by onTextChanged
        // on the next edit.
        viewModel.invalidInputEvent.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextInputLayout>(R.id.til_full_name).error =
                getString(R.string.signup_invalid_invite_code_format)
        })

        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            // These four entities go straight to the generic error screen; an entity that matches
            // neither branch leaves the UI unchanged.
            if (it == ErrorEntity.DataError
                || it == ErrorEntity.NetworkError
                || it == ErrorEntity.CryptographicError
                || it == ErrorEntity.UnknownError
            ) {
                showGenericError()
            } else if (it == ErrorEntity.HumanSignUpError) {
                // The code string must equal an enum constant's name exactly; a missing errorModel
                // or an unlisted code gives null and falls to the generic error below.
                val errorCode =
                    HumanSignUpErrorCodes.values()
                        .firstOrNull { codes -> codes.name == it.errorModel?.errorCode }
                if (errorCode != null) {
                    when (errorCode) {
                        HumanSignUpErrorCodes.INVITATION_INVALID -> {
                            showErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.INVALID_INVITE_CODE)
                        }
                        HumanSignUpErrorCodes.INVITATION_COMPLETED -> {
                            showErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.INVITE_CODE_ALREADY_USED)
                        }
                        HumanSignUpErrorCodes.INVITATION_EXPIRED -> {
                            showErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.INVITE_CODE_EXPIRED)
                        }
                        // These codes have no dedicated sheet and share the generic error screen.
                        HumanSignUpErrorCodes.FULL_NAME_EMPTY,
                        HumanSignUpErrorCodes.INVALID_REQUEST,
                        HumanSignUpErrorCodes.AGE_NOT_AFFIRMED,
                        HumanSignUpErrorCodes.TERMS_NOT_AFFIRMED,
                        HumanSignUpErrorCodes.SERVER_ERROR -> {
                            showGenericError()
                        }
                        HumanSignUpErrorCodes.EMAIL_EXISTS -> {
                            showErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.EMAIL_EXISTS)
                        }
                        HumanSignUpErrorCodes.LOCATION_NOT_SUPPORTED -> {
                            showErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.LOCATION_NOT_SUPPORTED)
                        }
                        else -> showGenericError()
                    }
                } else {
                    showGenericError()
                }
            }
        })

        // This runs on every onViewCreated, so the page view is tracked again whenever the view is
        // recreated, such as on return from the back stack.
        viewModel.trackPageView()
    }

    /**
     * Creates the warning sheet for the given screen type and lets the main activity display it.
     */
    private fun showErrorBottomSheet(bottomSheetType: WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType) {
        val errorFragment = WarningInfoBottomSheetFragment.createInstance(bottomSheetType)
        getMainActivity().showBottomSheet(errorFragment)
    }

    /**
     * Every failure without a dedicated bottom sheet ends here, on the main activity's error
     * screen.
     */
    private fun showGenericError() {
        getMainActivity().moveToErrorScreen()
    }

    /**
     * The primary toolbar action leaves sign-up for the login screen.
     */
    override fun activatePrimaryAction() {
        findNavController().navigate(R.id.action_SignUpFullNameFragment_to_login_fragment)
    }

    override fun activateSecondaryAction() {
        // Nothing needed here.
    }
}
