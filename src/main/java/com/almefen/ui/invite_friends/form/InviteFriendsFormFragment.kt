/*
 * Runs an invite form with email, first name and last name fields, and lets the view model decide
 * what the screen shows. Every text change sends all three values to onActivateInviteButton. The
 * view model answers on uiEvent with states that enable or disable the send button, flag the
 * email, toggle loading or navigate to the summary screen. A send from the button or from the
 * keyboard goes through submitInvite, which only forwards when the button is enabled. Failures
 * arrive on errorEntityLiveData and are turned into snackbar messages.
 */
package com.almefen.ui.invite_friends.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import com.almefen.ui.invite_friends.form.InviteFriendsFormViewState.*

import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.InviteAFriendErrorCodes
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.getStringRes
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the click listener for both the send button and the cancel text, dispatching on view id
 * in onClick.
 */
class InviteFriendsFormFragment :
    FragmentWithToolbar(),
    View.OnClickListener {

    /**
     * Navigation arguments; remainingInviteFriendCount drives the initial "invites remaining"
     * text.
     */
    private val args: InviteFriendsFormFragmentArgs by navArgs()
    private val viewModel: InviteFriendsFormViewModel by viewModel()

    /**
     * The six listener fields are only assigned in initializeListeners, and reading one before
     * that throws.
     */
    private lateinit var emailEditorAction: TextView.OnEditorActionListener
    private lateinit var emailTextWatcher: TextWatcher
    private lateinit var firstNameEditorAction: TextView.OnEditorActionListener
    private lateinit var firstNameTextWatcher: TextWatcher
    private lateinit var lastFieldEditorAction: TextView.OnEditorActionListener
    private lateinit var lastNameTextWatcher: TextWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.invite_friends_form_fragment,
            container,
            false
        ).also {
            assignToolbarToActivity(it)
        }
    }

    /**
     * Every setup step below calls requireView(), so none of them can move earlier than this
     * callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeListeners()
        initializeObservers()
        setOnClickListeners()
        setView()
    }

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument,
     * so a count of 3 picks the plural form and shows 3.
     */
    private fun setView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_remaining_invites).text =
            resources.getQuantityString(
                R.plurals.invites_remaining,
                args.remainingInviteFriendCount,
                args.remainingInviteFriendCount
            )
    }

    private fun setOnClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btn_send_invite).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * their requireView() calls never run without a view.
     */
    private fun initializeObservers() {
        viewModel.uiEvent.observe(
            viewLifecycleOwner,
            object : Observer<InviteFriendsFormViewState> {
                override fun onChanged(state: InviteFriendsFormViewState?) {
                    // The email error is cleared on every state, so a flagged email stays marked
                    // only while the latest state is EMAIL_FORMAT_IS_INVALID. For example,
                    // ACTIVATE_INVITE_BUTTON wipes an earlier format error.
                    requireView().findViewById<TextInputLayout>(R.id.til_email).error = ""

                    // A null state only clears the error and changes nothing else.
                    state?.let {
                        when (it) {
                            MOVE_TO_NEXT_SCREEN -> moveToNextScreen()
                            EMAIL_FORMAT_IS_INVALID -> displayEmailInputError()
                            ACTIVATE_INVITE_BUTTON -> {
                                requireView().findViewById<AppCompatButton>(R.id.btn_send_invite).isEnabled = true
                            }
                            UNABLE_INVITE_BUTTON -> {
                                requireView().findViewById<AppCompatButton>(R.id.btn_send_invite).isEnabled = false
                            }
                            GENERIC_ERROR ->
                                displayErrorMessage(R.string.invite_a_friend_generic_error)
                            DISPLAY_LOADING -> displayLoadingUI(true)
                            HIDE_LOADING -> displayLoadingUI(false)
                            else -> { // Do nothing
                            }
                        }
                    }
                }
            }
        )

        viewModel.errorEntityLiveData.observe(
            viewLifecycleOwner,
            object : Observer<ErrorEntity> {
                override fun onChanged(errorEntity: ErrorEntity) {
                    // Loading is hidden first so the fields become usable again before the message
                    // appears.
                    if (errorEntity == ErrorEntity.InviteAFriendError) {
                        displayLoadingUI(false)
                        var errorCode: InviteAFriendErrorCodes? = null
                        (errorEntity as? ErrorEntity.InviteAFriendError)?.let {
                            // The server error code string is matched against the enum constant
                            // names. The string "NO_INVITES_REMAINING" maps to that constant, and
                            // an unmatched or missing code leaves errorCode null.
                            it.errorModel?.errorCode?.let { code ->
                                errorCode = InviteAFriendErrorCodes.values().firstOrNull { errorCodes ->
                                    errorCodes.name == code
                                }
                            }
                        }

                        // Any code that did not resolve falls back to UNKNOWN_ERROR, so a message
                        // is shown for every error of this kind.
                        val ercode: InviteAFriendErrorCodes =
                            errorCode ?: InviteAFriendErrorCodes.UNKNOWN_ERROR
                        ercode?.let {
                            displayErrorMessage(it.getStringRes())
                        }

                        // The counter is forced to the zero plural here, overriding the count that
                        // came from the navigation arguments.
                        if (ercode == InviteAFriendErrorCodes.NO_INVITES_REMAINING)
                            requireView().findViewById<AppCompatTextView>(R.id.tv_remaining_invites).text =
                                resources.getQuantityString(R.plurals.invites_remaining, 0, 0)
                    } else if (errorEntity == ErrorEntity.DataError ||
                        errorEntity == ErrorEntity.NetworkError ||
                        errorEntity == ErrorEntity.CryptographicError ||
                        errorEntity == ErrorEntity.UnknownError
                    ) {
                        // These four error kinds share one generic message. Any other ErrorEntity
                        // is ignored and leaves the loading state as it was.
                        displayLoadingUI(false)
                        displayErrorMessage(R.string.invite_a_friend_generic_error)
                    }
                }
            }
        )
    }

    /**
     * Messages are shown through the hosting main activity, so this fragment must be hosted by it.
     */
    private fun displayErrorMessage(msgId: Int) {
        getMainActivity().displaySnackbarLongError(requireContext().getString(msgId))
    }

    /**
     * Builds the text watchers and keyboard action handlers and attaches them. The email and first
     * name handlers move focus forward, and the last name handler submits.
     */
    private fun initializeListeners() {
        emailTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing on each keystroke keeps a stale format error from sitting under an
                // email that is being corrected.
                resetEmailInputError()
                // Validation reads all three fields, not just the one that changed, so the view
                // model always sees the whole form.
                inviteButtonValidation()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }
        }

        emailEditorAction = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the NEXT action after moving focus by hand. Any other
                // action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    requireView().findViewById<TextInputEditText>(R.id.edt_first_name).requestFocus()
                    return true
                }
                return false
            }
        }
        firstNameTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inviteButtonValidation()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }
        }

        firstNameEditorAction = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    requireView().findViewById<TextInputEditText>(R.id.edt_last_name).requestFocus()
                    return true
                }
                return false
            }
        }
        lastNameTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inviteButtonValidation()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }
        }

        lastFieldEditorAction = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard send action on the last field goes through the same enabled check
                // as the button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitInvite()
                    return true
                }
                return false
            }
        }

        // addTextChangedListener adds rather than replaces, so running this setup twice on one
        // view would fire each watcher twice.
        requireView().findViewById<TextInputEditText>(R.id.edt_email)
            .addTextChangedListener(emailTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_email)
            .setOnEditorActionListener(emailEditorAction)

        requireView().findViewById<TextInputEditText>(R.id.edt_first_name)
            .addTextChangedListener(firstNameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_first_name)
            .setOnEditorActionListener(firstNameEditorAction)

        requireView().findViewById<TextInputEditText>(R.id.edt_last_name)
            .addTextChangedListener(lastNameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_last_name)
            .setOnEditorActionListener(lastFieldEditorAction)
    }

    /**
     * Sends the current text of all fields to the view model, which replies through uiEvent with
     * ACTIVATE_INVITE_BUTTON or UNABLE_INVITE_BUTTON.
     */
    private fun inviteButtonValidation() {
        val email = requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString()
        val firstName =
            requireView().findViewById<TextInputEditText>(R.id.edt_first_name).text.toString()
        val lastName =
            requireView().findViewById<TextInputEditText>(R.id.edt_last_name).text.toString()

        viewModel.onActivateInviteButton(email, firstName, lastName)
    }

    private fun submitInvite() {
        // The keyboard is hidden before the check, so it closes even when nothing is sent.
        Utils.hideSoftKeyboard(context, view?.rootView?.windowToken)

        // The button's enabled flag is the only gate, and it is set by validation states and by
        // displayLoadingUI. A keyboard send while loading or while the form is invalid does
        // nothing.
        if (requireView().findViewById<AppCompatButton>(R.id.btn_send_invite).isEnabled) {
            val email =
                requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString()
            val firstName =
                requireView().findViewById<TextInputEditText>(R.id.edt_first_name).text.toString()
            val lastName =
                requireView().findViewById<TextInputEditText>(R.id.edt_last_name).text.toString()
            viewModel.onContinueButtonClicked(email, firstName, lastName)
        }
    }

    /**
     * Loading turns every input and the send button off and shows the progress bar. Hiding it
     * turns them all back on, including the button whatever the last validation said, until the
     * next text change runs validation again.
     */
    private fun displayLoadingUI(display: Boolean) {
        if (display) {
            requireView().findViewById<AppCompatButton>(R.id.btn_send_invite).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.edt_email).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.edt_first_name).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.edt_last_name).isEnabled = false
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatButton>(R.id.btn_send_invite).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.edt_email).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.edt_first_name).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.edt_last_name).isEnabled = true
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        }
    }

    private fun resetEmailInputError() {
        requireView().findViewById<TextInputLayout>(R.id.til_email).error = ""
    }

    private fun displayEmailInputError() {
        requireView().findViewById<TextInputLayout>(R.id.til_email).error =
            requireContext().getString(R.string.invite_a_friend_email_validation_error)
    }

    /**
     * The email is read from the field at navigation time and passed as the summary screen's
     * argument.
     */
    private fun moveToNextScreen() {
        val email = requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString()
        findNavController().navigate(
            InviteFriendsFormFragmentDirections
                .actionInviteFriendsFormFragmentToInviteFriendsSummaryFragment(email)
        )
    }

    /**
     * Views other than the send button and cancel text fall through and are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_send_invite -> submitInvite()
            // Cancel leaves through the navigation action to the origin fragment without asking
            // the view model.
            R.id.tv_cancel -> findNavController().navigate(
                InviteFriendsFormFragmentDirections
                    .actionInviteFriendsFormFragmentToOriginFragment()
            )
        }
    }
}
