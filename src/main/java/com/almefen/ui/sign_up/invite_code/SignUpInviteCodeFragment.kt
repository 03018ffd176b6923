/*
 * Runs the sign-up step where the user enters an invite code, wiring the input field, continue
 * button and early-access link to a Koin-provided view model. Typing toggles the continue button,
 * and the Done key or the button sends the trimmed code to checkFriendInviteCode. The outcome
 * comes back through three LiveData streams: a loading flag, a navigation event and an error
 * entity. Navigation events either move to a later sign-up screen or open a warning bottom sheet,
 * while errors show the invalid-code sheet or the app's error screen. A code carried in the
 * arguments as a Link is prefilled before the page view is tracked.
 */
package com.almefen.ui.sign_up.invite_code

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import one.block.voice_domain.entities.Link
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.HumanSignUpErrorCodes
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.mainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment
import one.block.voiceandroidpresentation.views.fragments.actions.FragmentActions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements FragmentActions so that the toolbar's primary action leads to login; the secondary
 * action does nothing.
 */
class SignUpInviteCodeFragment : FragmentWithToolbar(), FragmentActions {

    /**
     * Koin's viewModel delegate resolves this lazily on first access, which here happens in
     * onViewCreated.
     */
    internal val viewModel: SignUpInviteCodeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view itself; the toolbar
        // is handed to the activity before the view is returned.
        return inflater.inflate(R.layout.sign_up_invite_code_fragment, container, false)
            .apply {
                assignToolbarToActivity(this)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inviteCodeEditText: EditText = view.findViewById(R.id.edt_invite_code)
        val screenDescText: TextView = view.findViewById(R.id.tv_screen_desc)
        val continueButton: Button = view.findViewById(R.id.btn_continue)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_loading)
        val earlyAccessText = view.findViewById<TextView>(R.id.tv_request_early_access)

        inviteCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-blank text enables the button, so input of only spaces keeps it
                // disabled; the text is trimmed only when it is sent.
                continueButton.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Treats the keyboard's Done action as a submit; returning true consumes it, while false
        // leaves other actions to default handling.
        inviteCodeEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(
                    inviteCodeEditText.context,
                    view.rootView?.windowToken
                )
                // Reusing the button's enabled state means Done submits nothing when the field is
                // blank or a request is loading, since the loading observer disables the button.
                if (continueButton.isEnabled) {
                    viewModel.checkFriendInviteCode(inviteCodeEditText.text.toString().trim())
                }
                true
            } else {
                false
            }
        }

        // LinkMovementMethod is needed for the ClickableSpan in the description to receive taps,
        // and the SPANNABLE buffer type keeps the spans.
        screenDescText.movementMethod = LinkMovementMethod.getInstance()
        screenDescText.setText(getInviteCodeScreenDescription(), TextView.BufferType.SPANNABLE)

        continueButton.setOnClickListener {
            viewModel.checkFriendInviteCode(inviteCodeEditText.text.toString().trim())
        }

        earlyAccessText.setOnClickListener {
            with(viewModel) {
                mainActivity.openExternalWebsite(requestAccessUrl)
            }
        }

        // While loading, both actions are locked so a second request cannot start. Afterwards the
        // button state is recomputed from the field rather than simply re-enabled, so a blank
        // field stays disabled.
        viewModel.isLoading().observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                continueButton.isEnabled = false
                earlyAccessText.isEnabled = false
                progressBar.visibility = View.VISIBLE
            } else {
                continueButton.isEnabled = !inviteCodeEditText.text.isNullOrBlank()
                earlyAccessText.isEnabled = true
                progressBar.visibility = View.GONE
            }
        })

        viewModel.navEvent.observe(viewLifecycleOwner, Observer(this::handleNavigationEvent))

        // Failures arrive here rather than through navEvent; see handleError.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer(::handleError))
        // Prefill the invite code delivered through a deep link
        @Suppress("DEPRECATION")
        (arguments?.getParcelable<Link>("deep.link.bundle.main.activity"))?.invitationCode?.let { invitationCode ->
            if (!invitationCode.isBlank()) {
                // setText fires the TextWatcher, so a prefilled code also enables the continue
                // button; it is not submitted automatically.
                inviteCodeEditText.setText(invitationCode)
            }
        }
        viewModel.trackPageView()
    }

    /**
     * Each event maps to one action: five events navigate to other sign-up screens, and three show
     * a warning bottom sheet while staying on this screen.
     */
    private fun handleNavigationEvent(navEvent: NavigationEvent) {
        when (navEvent) {
            NavigationEvent.FULL_NAME_SCREEN ->
                findNavController().navigate(SignUpInviteCodeFragmentDirections.actionSignUpInviteCodeFragmentToSignUpFullNameFragment())
            NavigationEvent.SELFIE_SCREEN ->
                findNavController().navigate(R.id.action_signUpInviteCodeFragment_to_signUpSelfieExplanationFragment)
            NavigationEvent.USERNAME_SCREEN ->
                findNavController().navigate(R.id.action_signUpInviteCodeFragment_to_sign_up_username_fragment)
            NavigationEvent.CONFIRMED_DUPLICATE_SCREEN ->
                findNavController().navigate(R.id.action_signUpInviteCodeFragment_to_signUpConfirmedDuplicateFragment)
            NavigationEvent.POSSIBLE_DUPLICATE_SCREEN ->
                findNavController().navigate(R.id.action_signUpInviteCodeFragment_to_signUpPossibleDuplicateFragment)
            NavigationEvent.INVALID_INVITE_CODE_MODAL -> displayInvalidInviteCodeError()
            NavigationEvent.ALREADY_USED_INVITE_CODE_MODAL -> displayAlreadyUsedInviteCodeError()
            NavigationEvent.EXPIRED_INVITE_CODE_MODAL -> displayExpiredInviteCodeError()
        }
    }

    /**
     * Only an error carrying the INVITATION_INVALID code is treated as the user's mistake and
     * shown as a sheet; every other error sends the user to the general error screen.
     */
    private fun handleError(errorEntity: ErrorEntity) {
        if (isInvalidInviteCodeError(errorEntity)) {
            displayInvalidInviteCodeError()
        } else {
            mainActivity.moveToErrorScreen()
        }
    }

    private fun isInvalidInviteCodeError(errorEntity: ErrorEntity): Boolean {
        return errorEntity.errorModel?.errorCode == HumanSignUpErrorCodes.INVITATION_INVALID.errorCode
    }

    private fun displayInvalidInviteCodeError() {
        displayErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.INVALID_INVITE_CODE)
    }

    private fun displayAlreadyUsedInviteCodeError() {
        displayErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.INVITE_CODE_ALREADY_USED)
    }

    private fun displayExpiredInviteCodeError() {
        displayErrorBottomSheet(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.INVITE_CODE_EXPIRED)
    }

    /**
     * All three warning sheets go through here; the main activity shows the sheet, not this
     * fragment.
     */
    private fun displayErrorBottomSheet(bottomSheetType: WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType) {
        val fragment = WarningInfoBottomSheetFragment.createInstance(bottomSheetType)
        mainActivity.showBottomSheet(fragment)
    }

    /**
     * Builds the main description followed by the help-center text, then marks that trailing part
     * as clickable and bold. The range is counted from the end: with a 40-character description
     * and an 11-character help text, both spans cover 40 to 51. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge out of the spans.
     */
    private fun getInviteCodeScreenDescription(): SpannableStringBuilder {
        val clickableText = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the help text opens an external website through the main activity.
                mainActivity.openExternalWebsite("https://help.example")
            }
        }
        val spannableString = SpannableStringBuilder(getString(R.string.signup_invite_code_desc))
        spannableString.append(getString(R.string.signup_invite_help_center))
        spannableString.setSpan(
            clickableText,
            spannableString.length - getString(R.string.signup_invite_help_center).length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableString.length - getString(R.string.signup_invite_help_center).length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun activatePrimaryAction() {
        findNavController().navigate(R.id.action_signUpInviteCodeFragment_to_login_fragment)
    }

    /**
     * No secondary action is bound on this screen.
     */
    override fun activateSecondaryAction() {
    }
}
