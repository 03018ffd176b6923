/*
 * Runs a login screen where a username and password are typed, checked by a view model and
 * submitted; the fragment turns the view model's events into navigation, field errors, a loading
 * state and login-button enabling. Text watchers installed in onStart send both field values to
 * the view model on every text change, and the view model answers through uiEvent, for example
 * with events that enable or disable the button. A login tap submits both values the same way.
 * Data, network, cryptographic and unknown errors from errorEntityLiveData move to the error
 * screen. Listeners are created in onStart and detached and nulled in onStop, so they are attached
 * only while the fragment is started.
 */
package com.almefen.ui.sign_up.login

import android.widget.Button
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel.LoginScreenUiEvents
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType

import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated("To remove when automatic login feature flag is removed.")
class SignUpLoginFragment : FragmentWithToolbar(), View.OnClickListener {

    /**
     * Obtained lazily through Koin's viewModel delegate, so it is created on first access and
     * scoped to this fragment.
     */
    private val loginViewModel: LoginInputEmailViewModel by viewModel()

    /**
     * Listener instances are kept in fields so onStop can remove exactly these objects; they are
     * null while the fragment is stopped.
     */
    private var usernameTextWatcher: TextWatcher? = null
    private var usernameEditionAction: TextView.OnEditorActionListener? = null
    private var passwordTextWatcher: TextWatcher? = null
    private var passwordEditionAction: TextView.OnEditorActionListener? = null

    /**
     * Inflates without attaching to the container, because the fragment manager adds the view,
     * then hands the root to assignToolbarToActivity before returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.sign_up_login_fragment, container, false
        ).also {
            assignToolbarToActivity(it)
        }
    }

    /**
     * Builds fresh listeners and attaches them to both fields. It reads view!!, so it must run
     * only after onCreateView, which onStart guarantees; it runs again after each stop and start,
     * matching onStop's removals.
     */
    private fun initializeListeners() {
        usernameTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Clears only the email field's error, then sends both current texts rather than just
            // the changed one. Typing "a" into the username while the password is empty still
            // reports the pair ("a", "").
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                resetInputError(view!!.findViewById<TextInputLayout>(R.id.til_email))
                loginViewModel.onActivateSubmitButton(
                    view!!.findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
                    view!!.findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                )
            }
        }

        // On Done, hides the keyboard and returns true; any other action returns false, so the
        // default editor behaviour still runs.
        usernameEditionAction = TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideSoftKeyboard(context, view?.rootView?.windowToken)
                handled = true
            }
            return@OnEditorActionListener handled
        }

        passwordTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Same as the username watcher, except that it clears the password field's error.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                resetInputError(view!!.findViewById<TextInputLayout>(R.id.til_password))
                loginViewModel.onActivateSubmitButton(
                    view!!.findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
                    view!!.findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                )
            }
        }

        // Unlike the username action, it also clears the password error before hiding the keyboard
        // on Done.
        passwordEditionAction = TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetInputError(view!!.findViewById<TextInputLayout>(R.id.til_password))
                Utils.hideSoftKeyboard(context, view!!.findViewById<TextInputEditText>(R.id.edt_password).rootView.windowToken)

                handled = true
            }
            return@OnEditorActionListener handled
        }

        // addTextChangedListener appends rather than replaces, so the removals in onStop keep each
        // restart from stacking another watcher.
        view!!.findViewById<TextInputEditText>(R.id.edt_username).addTextChangedListener(usernameTextWatcher)
        view!!.findViewById<TextInputEditText>(R.id.edt_username).setOnEditorActionListener(usernameEditionAction)
        view!!.findViewById<TextInputEditText>(R.id.edt_password).addTextChangedListener(passwordTextWatcher)
        view!!.findViewById<TextInputEditText>(R.id.edt_password).setOnEditorActionListener(passwordEditionAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fired on every view creation, which includes a return to this screen from the back
        // stack.
        loginViewModel.triggerPageViewEvent()
        // Observing with viewLifecycleOwner means these callbacks, which use view!!, only run
        // while the view exists. Each event first blanks the email error, then dispatches.
        loginViewModel.uiEvent.observe(viewLifecycleOwner, Observer {
            this.view!!.findViewById<TextInputLayout>(R.id.til_email).error = ""
            handleNavigationStatus(it)
        })

        // Loading is turned off for every error; error types not listed leave the rest of the
        // screen unchanged.
        loginViewModel.errorEntityLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            displayLoadingUI(false)
            when (it) {
                is ErrorEntity.DataError,
                is ErrorEntity.NetworkError,
                is ErrorEntity.CryptographicError,
                is ErrorEntity.UnknownError -> getMainActivity().moveToErrorScreen()
                else -> {}
            }
        })

        // Both clickable views route to this fragment's onClick, which picks the action by view
        // id.
        this.view!!.findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.txt_not_password).setOnClickListener(this)
    }

    /**
     * Clears both field errors so messages from a previous attempt don't remain when a new submit
     * starts.
     */
    private fun resetInputErrors() {
        resetInputError(
            view!!.findViewById<TextInputLayout>(R.id.til_password)
        )
        resetInputError(
            view!!.findViewById<TextInputLayout>(R.id.til_email)
        )
    }

    /**
     * Maps each view-model event to one UI effect. Validation and below-threshold credential
     * errors stop loading and show a message under the field concerned. WRONG_CREDENTIAL_ERROR
     * shows a warning bottom sheet instead. PASSWORD_SUBMITTED navigates to the feed.
     */
    private fun handleNavigationStatus(navigationStatus: LoginScreenUiEvents) {
        when (navigationStatus) {
            // The sign-up page opens outside the app through the main activity.
            LoginScreenUiEvents.MOVE_TO_SIGN_UP_SCREEN -> getMainActivity().openExternalWebsite("https://signup.example/request-beta/")
            LoginScreenUiEvents.DISPLAY_LOADING -> displayLoadingUI(true)
            LoginScreenUiEvents.HIDE_LOADING -> displayLoadingUI(false)
            LoginScreenUiEvents.USERNAME_FORMAT_IS_INVALID -> {
                displayLoadingUI(false)
                displayInputError(
                    getString(R.string.view_login_fragment_username_format_invalid),
                    view!!.findViewById<TextInputLayout>(R.id.til_email)
                )
            }
            LoginScreenUiEvents.PASSWORD_INVALID -> {
                displayLoadingUI(false)
                displayInputError(
                    String.format(
                        getString(R.string.view_password_input_fragment_password_length_invalid),
                        32
                    ), view!!.findViewById<TextInputLayout>(R.id.til_password)
                )
            }
            // Below the threshold, a wrong credential is shown inline under the password field;
            // past it, WRONG_CREDENTIAL_ERROR uses the bottom sheet.
            LoginScreenUiEvents.WRONG_CREDENTIAL_LESS_THAN_THRESHOLD_ERROR -> {
                displayLoadingUI(false)
                displayInputError(
                    getString(R.string.view_credential_input_fragment_credential_incorrect_error),
                    view!!.findViewById<TextInputLayout>(R.id.til_password)
                )
            }
            LoginScreenUiEvents.WRONG_CREDENTIAL_ERROR -> {
                getMainActivity().showBottomSheet(
                    WarningInfoBottomSheetFragment
                        .createInstance(EWarningInfoBottomSheetScreenType.WRONG_PASSWORD)
                )
            }
            LoginScreenUiEvents.PASSWORD_SUBMITTED -> moveToFeedScreen()
            LoginScreenUiEvents.GENERIC_ERROR -> getMainActivity().moveToErrorScreen()

            // These two events answer the onActivateSubmitButton calls made by the text watchers.
            LoginScreenUiEvents.UNABLE_LOGIN_BUTTON -> {
                view!!.findViewById<Button>(R.id.btn_login).isEnabled = false
            }

            LoginScreenUiEvents.ACTIVATE_LOGIN_BUTTON -> {
                view!!.findViewById<Button>(R.id.btn_login).isEnabled = true
            }
        }
    }

    /**
     * Locks or unlocks all inputs together. With display true, the button, both fields and the
     * link are disabled and the progress bar is shown. With false, every one of them is enabled
     * again, including the login button, whatever the last button event was.
     */
    private fun displayLoadingUI(display: Boolean) {
        view!!.findViewById<Button>(R.id.btn_login).isEnabled = !display
        view!!.findViewById<TextInputEditText>(R.id.edt_username).isEnabled = !display
        view!!.findViewById<TextView>(R.id.txt_not_password).isEnabled = !display
        view!!.findViewById<TextInputEditText>(R.id.edt_password).isEnabled = !display
        view!!.findViewById<ProgressBar>(R.id.pb_loading).show(display)
    }

    /**
     * Drops the uiEvent observers for this view's owner before super tears the view down.
     */
    override fun onDestroyView() {
        loginViewModel.uiEvent.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Setting null clears the layout's error text.
     */
    private fun resetInputError(tiSelected: TextInputLayout) {
        tiSelected.error = null
    }

    private fun displayInputError(msg: String, tiSelected: TextInputLayout) {
        tiSelected.error = msg
    }

    /**
     * Listeners are attached on each start, after the view exists.
     */
    override fun onStart() {
        super.onStart()
        initializeListeners()
    }

    /**
     * Removes the same instances that initializeListeners added and drops the references. It runs
     * before super.onStop, while the view is still present for view!!.
     */
    override fun onStop() {
        view!!.findViewById<TextInputEditText>(R.id.edt_username).removeTextChangedListener(usernameTextWatcher)
        view!!.findViewById<TextInputEditText>(R.id.edt_username).setOnEditorActionListener(null)
        usernameEditionAction = null
        usernameTextWatcher = null
        view!!.findViewById<TextInputEditText>(R.id.edt_password).removeTextChangedListener(passwordTextWatcher)
        view!!.findViewById<TextInputEditText>(R.id.edt_password).setOnEditorActionListener(null)
        passwordEditionAction = null
        passwordTextWatcher = null
        super.onStop()
    }

    /**
     * A login tap clears old errors, then submits both texts. The outcome comes back through
     * uiEvent as a loading event, a field error or PASSWORD_SUBMITTED.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                resetInputErrors()
                loginViewModel.onSubmitPasswordActivated(
                    view!!.findViewById<TextInputEditText>(R.id.edt_username).text.toString(),
                    view!!.findViewById<TextInputEditText>(R.id.edt_password).text.toString()
                )
            }

            // The support page opens outside the app.
            R.id.txt_not_password -> {
                getMainActivity().openExternalWebsite("https://support.example/hc/en-us/requests/new?ticket_form_id=000000000000")
            }
        }
    }

    /**
     * Inflates the navigation graph only to find the feed node's id. When exiting (enter false)
     * while the current destination is the feed, it returns the slide-out animation; in every
     * other case it falls back to the default.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val findNavController = findNavController()
        val navInflater = findNavController.navInflater
        val graph = navInflater.inflate(R.navigation.voice_pass_nav_graph)
        val feedFragment = graph.findNode(R.id.feed_tabs_fragment)
        if(feedFragment != null){
            // Slide out to the left when leaving towards the feed
            if(!enter && findNavController.currentDestination?.id == feedFragment.id){
                try {
                    return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left)
                } catch (ex: IllegalStateException){
                    ErrorManager.logError(
                        ErrorModel(
                            "FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE",
                            ex,
                            "calling requireContext threw IllegalStateException because the fragment is not currently attached into its host!"
                        )
                    )
                    getMainActivity().moveToErrorScreen()
                }
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Reached only from the PASSWORD_SUBMITTED event; it navigates by action id from this
     * fragment.
     */
    private fun moveToFeedScreen() {
        findNavController().navigate(R.id.action_signUpLoginFragment_to_feed_fragment)
    }
}
