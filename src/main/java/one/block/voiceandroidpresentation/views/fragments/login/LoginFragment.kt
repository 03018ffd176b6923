/*
 * Runs a login screen by passing the username and password fields to a view model and reacting to
 * what it posts back. Depending on the result, it toggles the login button, shows field errors, a
 * loading state, a snackbar, a bottom sheet or the error screen, or navigates away. Text watchers
 * and editor-action listeners are built in onStart and detached in onStop, so they only exist
 * while the fragment is started. onResume re-syncs the submit state from the current field text.
 * Observers are registered in onViewCreated against the view lifecycle, and onCreateAnimation
 * swaps in a slide-out animation when leaving towards the feed.
 */
package one.block.voiceandroidpresentation.views.fragments.login

import android.widget.Button
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout


import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as its own click listener for both the sign-up text and the login button, and onClick
 * tells them apart by view id.
 */
class LoginFragment : FragmentWithToolbar(), View.OnClickListener {

    /**
     * Obtained through Koin's viewModel delegate, so the instance is scoped to this fragment
     * rather than to its view and survives view recreation.
     */
    private val loginViewModel: LoginInputEmailViewModel by viewModel()

    /**
     * The listener fields hold the exact instances that were attached, so onStop can remove those
     * same objects. They are null whenever the fragment is stopped.
     */
    private var usernameTextWatcher: TextWatcher? = null
    private var usernameEditionAction: TextView.OnEditorActionListener? = null

    private var passwordTextWatcher: TextWatcher? = null
    private var passwordEditionAction: TextView.OnEditorActionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.view_login_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    /**
     * Watchers are attached only in onStart, so text Android restores into the fields before that
     * point fires no watcher. This call brings the submit state in line with whatever text is
     * present.
     */
    override fun onResume() {
        super.onResume()
        loginViewModel.onActivateSubmitButton(
            username = requireView().findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
            password = requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
        )
    }

    /**
     * Builds fresh listener objects and attaches them to both fields. Every call must be matched
     * by the removal in onStop; otherwise a second addTextChangedListener would stack another
     * watcher on the same field.
     */
    private fun initializeListeners() {
        usernameTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // On every username edit, clears the email layout's error and re-evaluates submit with
            // the current text of both fields, not just the one that changed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                resetInputError(requireView().findViewById<TextInputLayout>(R.id.til_email))
                loginViewModel.onActivateSubmitButton(
                    username = requireView().findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
                    password = requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                )
            }
        }

        // Returns true only for the Done action, marking it consumed after hiding the keyboard.
        // Any other action returns false, so the field's default handling still runs.
        usernameEditionAction =
            TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->

                var isActionDone = false

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Uses the fragment's view through safe calls, so if the view is already gone
                    // a null token is passed instead of throwing.
                    Utils.hideSoftKeyboard(context, view?.rootView?.windowToken)

                    isActionDone = true
                }

                isActionDone
            }

        passwordTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Same as the username watcher, but clears the password layout's error instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                resetInputError(requireView().findViewById<TextInputLayout>(R.id.til_password))
                loginViewModel.onActivateSubmitButton(
                    username = requireView().findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
                    password = requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                )
            }
        }

        passwordEditionAction =
            TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->

                var isActionDone = false

                // Done on the password field hides the keyboard and clears its error but does not
                // submit. In this class, submitting only happens from the login button in onClick.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    resetInputError(requireView().findViewById<TextInputLayout>(R.id.til_password))

                    Utils.hideSoftKeyboard(context, requireView().findViewById<TextInputEditText>(R.id.edt_password).rootView.windowToken)

                    isActionDone = true
                }

                isActionDone
            }

        requireView().findViewById<TextInputEditText>(R.id.edt_username).addTextChangedListener(usernameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_username).setOnEditorActionListener(usernameEditionAction)

        requireView().findViewById<TextInputEditText>(R.id.edt_password).addTextChangedListener(passwordTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_password).setOnEditorActionListener(passwordEditionAction)
    }

    /**
     * Called before each submit so that only errors produced by the new attempt remain visible.
     */
    private fun resetInputErrors() {
        resetInputError(requireView().findViewById<TextInputLayout>(R.id.til_password))
        resetInputError(requireView().findViewById<TextInputLayout>(R.id.til_email))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginViewModel.uiEvent.observe(viewLifecycleOwner, Observer { event ->
            requireView().findViewById<TextInputLayout>(R.id.til_email).error = ""
            when (event) {
                // On success the screen navigates to the feed and leaves the form in its loading
                // state, since the fragment is leaving.
                LoginInputEmailViewModel.LoginScreenUiEvents.PASSWORD_SUBMITTED -> {
                    moveToFeedScreen()
                }
                LoginInputEmailViewModel.LoginScreenUiEvents.USERNAME_FORMAT_IS_INVALID -> {
                    displayLoadingUI(false)
                    displayInputError(
                        getString(R.string.view_login_fragment_username_format_invalid),
                        requireView().findViewById<TextInputLayout>(R.id.til_email)
                    )
                }
                // The literal 32 is substituted into the format placeholder of the length-error
                // string resource.
                LoginInputEmailViewModel.LoginScreenUiEvents.PASSWORD_INVALID -> {
                    displayLoadingUI(false)
                    displayInputError(
                        String.format(
                            getString(R.string.view_password_input_fragment_password_length_invalid),
                            32
                        ),
                        requireView().findViewById<TextInputLayout>(R.id.til_password)
                    )
                }
                // Below the threshold, the form is unlocked and a long snackbar is shown. Past it
                // (WRONG_CREDENTIAL_ERROR), the wrong-password bottom sheet is shown instead.
                LoginInputEmailViewModel.LoginScreenUiEvents.WRONG_CREDENTIAL_LESS_THAN_THRESHOLD_ERROR -> {
                    displayLoadingUI(false)
                    getMainActivity().displaySnackbarLongError(getString(R.string.wrong_userame_password))
                }
                LoginInputEmailViewModel.LoginScreenUiEvents.WRONG_CREDENTIAL_ERROR -> {
                    getMainActivity().showBottomSheet(
                        WarningInfoBottomSheetFragment.createInstance(
                            WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.WRONG_PASSWORD
                        )
                    )
                }
                LoginInputEmailViewModel.LoginScreenUiEvents.DISPLAY_LOADING -> {
                    displayLoadingUI(true)
                }
                LoginInputEmailViewModel.LoginScreenUiEvents.HIDE_LOADING -> {
                    displayLoadingUI(false)
                }
                LoginInputEmailViewModel.LoginScreenUiEvents.MOVE_TO_SIGN_UP_SCREEN -> {
                    getMainActivity().openExternalWebsite("https://social.example/request-beta/")
                }
                // These two events are the only place the button state follows the field contents.
                // displayLoadingUI(false) also enables the button regardless of what the fields
                // hold.
                LoginInputEmailViewModel.LoginScreenUiEvents.ACTIVATE_LOGIN_BUTTON -> {
                    requireView().findViewById<Button>(R.id.btn_login).isEnabled = true
                }

                LoginInputEmailViewModel.LoginScreenUiEvents.UNABLE_LOGIN_BUTTON -> {
                    requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
                }
                LoginInputEmailViewModel.LoginScreenUiEvents.GENERIC_ERROR -> {
                    getMainActivity().moveToErrorScreen()
                }
            }
        })

        // Every error entity first unlocks the form. The four listed subtypes then send the user
        // to the error screen, while any other subtype is dropped after the form is unlocked.
        loginViewModel.errorEntityLiveData.observe(
            viewLifecycleOwner, Observer { errorEntity ->
            displayLoadingUI(false)

            when (errorEntity) {
                is ErrorEntity.DataError,
                is ErrorEntity.NetworkError,
                is ErrorEntity.CryptographicError,
                is ErrorEntity.UnknownError -> {
                    getMainActivity().moveToErrorScreen()
                }
                else -> {}
            }
        })

        // Clicks go to onClick. LinkMovementMethod is needed so the clickable spans set on the
        // forgot-password text actually receive taps.
        requireView().findViewById<TextView>(R.id.tv_signup).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_forgot_password).movementMethod = LinkMovementMethod.getInstance()

        // Builds text with two clickable regions. The password region goes through
        // moveToForgotPasswordScreen, and the username region opens an external help page.
        val forgotUsernameAndPasswordSpanText =
            Utils.getForgotUsernameAndPasswordSpanText(
                context = getMainActivity(),
                onForgotPasswordClick = { moveToForgotPasswordScreen() },
                onForgotUserNameClick = {
                    getMainActivity().openExternalWebsite(
                        "https://help.social.example/hc/en-us/requests/new?ticket_form_id=360000630171"
                    )
                }
            )

        // SPANNABLE keeps the clickable spans attached to the text the view stores.
        requireView().findViewById<TextView>(R.id.tv_forgot_password).setText(
            forgotUsernameAndPasswordSpanText, TextView.BufferType.SPANNABLE
        )

        // Gives focus to a separate view so that neither input field holds focus when the screen
        // opens.
        requireView().findViewById<View>(R.id.v_clear_focus).requestFocus()
    }

    /**
     * If the password-reset feature flag is on, the screen navigates in-app to the forgot-password
     * fragment; otherwise it opens an external help page.
     */
    private fun moveToForgotPasswordScreen() {
        if (launchDarklyService.isFeatureFlagEnabled("is-user-password-reset-enabled")) {
            val currentDestination = findNavController().currentDestination
            // Skips navigating unless the controller is still at this fragment, because the action
            // is defined from login_fragment and a repeated tap could arrive after navigation has
            // already moved on.
            if (currentDestination?.id != R.id.login_fragment) return
            findNavController().navigate(R.id.action_login_fragment_to_forgotPasswordFragment)
        } else {
            getMainActivity().openExternalWebsite(
                "https://help.social.example/hc/en-us/requests/new?ticket_form_id=360000592212"
            )
        }
    }

    /**
     * Locks the button, both inputs and the sign-up link while showing the spinner. Passing false
     * unlocks all four and removes the spinner from layout.
     */
    private fun displayLoadingUI(display: Boolean) {
        if (display) {
            requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.edt_username).isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_signup).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.edt_password).isEnabled = false
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btn_login).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.edt_username).isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_signup).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.edt_password).isEnabled = true
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        }
    }

    /**
     * Removes this fragment's uiEvent observers before the view is torn down.
     */
    override fun onDestroyView() {
        loginViewModel.uiEvent.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Setting the error to null removes the error message from the layout.
     */
    private fun resetInputError(ti_selected: TextInputLayout) {
        ti_selected.error = null
    }

    private fun displayInputError(msg: String, ti_selected: TextInputLayout) {
        ti_selected.error = msg
    }

    override fun onStart() {
        super.onStart()
        initializeListeners()
    }

    /**
     * Detaches the exact watcher instances added in onStart and clears the editor actions, then
     * drops the references so the next onStart starts from a clean state. The view still exists
     * here, so requireView is valid.
     */
    override fun onStop() {
        requireView().findViewById<TextInputEditText>(R.id.edt_username).removeTextChangedListener(usernameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_username).setOnEditorActionListener(null)
        usernameEditionAction = null
        usernameTextWatcher = null
        requireView().findViewById<TextInputEditText>(R.id.edt_password).removeTextChangedListener(passwordTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.edt_password).setOnEditorActionListener(null)
        passwordEditionAction = null
        passwordTextWatcher = null
        super.onStop()
    }

    /**
     * A null view or an unknown id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Clears old field errors, then hands both raw field strings to the view model.
            // Validation results come back later as uiEvent events.
            R.id.btn_login -> {
                resetInputErrors()

                loginViewModel.onSubmitPasswordActivated(
                    username = requireView().findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
                    password = requireView().findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                )
            }
            // Uses the same current-destination guard as the forgot-password flow before
            // navigating to the sign-up flow.
            R.id.tv_signup -> {
                val currentDestination = findNavController().currentDestination
                if (currentDestination?.id != R.id.login_fragment) return
                findNavController().navigate(
                    R.id.action_login_fragment_to_signUpInviteCodeFragment
                )
            }
        }
    }

    /**
     * Inflates the navigation graph on every call, only to find the feed node's id. Every path
     * except one returns the default animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val navController = findNavController()
        val graph = navController.navInflater.inflate(R.navigation.voice_pass_nav_graph)
        val feedDestination = graph.findNode(R.id.feed_tabs_fragment)

        // If the graph has no feed node, the default animation is used.
        if (feedDestination == null) {
            // Use original animation
            return super.onCreateAnimation(transit, enter, nextAnim)
        }

        // Enter transitions always use the default animation; only exits are customised.
        if (enter) {
            // Use original animation
            return super.onCreateAnimation(transit, enter, nextAnim)
        }

        // When this fragment is exiting and the controller has already moved to the feed, it
        // slides out to the left.
        if (navController.currentDestination?.id == feedDestination.id) {
            try {
                return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left)
            } catch (exception: IllegalStateException) {
                ErrorManager.logError(
                    ErrorModel(
                        errorCode = "FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE",
                        exception = exception,
                        debuggableMessage =
                        "calling requireContext threw IllegalStateException because the fragment is not currently attached into its host!"
                    )
                )
                getMainActivity().moveToErrorScreen()
            }
        }

        // Use original animation
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Called only for the PASSWORD_SUBMITTED event and navigates with the login-to-feed action.
     */
    private fun moveToFeedScreen() {
        findNavController().navigate(R.id.action_login_fragment_to_feed_fragment)
    }
}
