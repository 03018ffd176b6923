/*
 * Runs the forgot-password screen: the user types an email, and either the Continue button or the
 * keyboard's Done action passes the trimmed text to the view model's forgotPassword. The fragment
 * then reacts to two LiveData streams from the view model. UI states toggle the progress bar, the
 * field error and the buttons, or navigate on success. Error entities show a warning bottom sheet.
 * Listeners and observers are wired in onViewCreated, after onCreateView has inflated the layout,
 * because every helper looks its views up through requireView().
 */
package one.block.voiceandroidpresentation.views.fragments.password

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

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.ForgotPasswordViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : FragmentWithToolbar(), View.OnClickListener {

  private val viewModel: ForgotPasswordViewModel by viewModel()

  /**
   * Kept as fields so these exact listener instances are the ones attached to the email field.
   */
  private var textWatcher: TextWatcher? = null
  private var editionAction: TextView.OnEditorActionListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.forgot_password_fragment, container, false)
    assignToolbarToActivity(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs only after super and inflation, since each of these helpers calls requireView(), which
    // throws while no view exists.
    setUpTextWatcherAndEditActionListener()
    setOnClickListeners()
    setUpObservers()
  }

  override fun onResume() {
    super.onResume()
    // Clears the email whenever the screen resumes, for example on returning from the confirmation
    // screen. The text watcher sees the blank text and disables Continue.
    requireView().findViewById<TextInputEditText>(R.id.edt_email).setText("")
  }

  private fun setUpObservers() {

    // Every error entity, including any not listed, ends in the same generic warning sheet, which
    // also clears the loading state.
    viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
      when (it) {
        ErrorEntity.DataError -> {
          displayGenericError()
        }
        ErrorEntity.NetworkError -> {
          displayGenericError()
        }
        ErrorEntity.CryptographicError -> {
          displayGenericError()
        }
        ErrorEntity.UnknownError -> {
          displayGenericError()
        }
         else -> {
          displayGenericError()
        }
      }
    })

    viewModel.uiStateEvents.observe(viewLifecycleOwner, Observer {
      // Each state first clears the field error, so only INVALID_EMAIL_FORMAT leaves one showing
      // afterwards.
      resetEmailError()
      when (it) {
        ForgotPasswordViewModel.UiStates.LOADING -> {
          displayLoadingUi(true)
        }
        ForgotPasswordViewModel.UiStates.SUCCESS -> {
          // Loading is not hidden here because navigation replaces the screen.
          moveToNextScreen()
        }
        ForgotPasswordViewModel.UiStates.INVALID_EMAIL_FORMAT -> {
          requireView().findViewById<TextInputLayout>(R.id.til_email).error = getString(R.string.enter_valid_email_address)
          displayLoadingUi(false)
          // Runs after displayLoadingUi(false) has re-enabled Continue, so the button stays
          // disabled until the user edits the email and the text watcher decides again.
          requireView().findViewById<AppCompatButton>(R.id.btn_continue).isEnabled = false
        }
        ForgotPasswordViewModel.UiStates.FAILED -> {
          displayGenericError()
          displayLoadingUi(false)
        }
        else -> {
          // NO-OP
        }
      }
    })
  }

  private fun setUpTextWatcherAndEditActionListener() {
    textWatcher = object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // NO-OP
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) { // NO-OP
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
        resetEmailError()
        // Enabled only for non-null text with a non-whitespace character. For example, "  "
        // disables the button and " a" enables it.
        requireView().findViewById<AppCompatButton>(R.id.btn_continue).isEnabled = s?.isBlank() == false
      }
    }

    // Only the Done action is consumed by returning true; it hides the keyboard and submits the
    // email. Other actions return false so default handling continues.
    editionAction = TextView.OnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        Utils.hideSoftKeyboard(context, view?.rootView?.windowToken)
        viewModel.forgotPassword(requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim())
        true
      } else false
    }

    requireView().findViewById<TextInputEditText>(R.id.edt_email).addTextChangedListener(textWatcher)

    requireView().findViewById<TextInputEditText>(R.id.edt_email).setOnEditorActionListener(editionAction)
  }

  private fun resetEmailError() {
    requireView().findViewById<TextInputLayout>(R.id.til_email).error = null
  }

  private fun displayLoadingUi(displayLoading: Boolean) {
    if (displayLoading) {
      requireView().findViewById<ProgressBar>(R.id.pb_loading).show()
      // disabling action buttons while loading
      requireView().findViewById<AppCompatButton>(R.id.btn_continue).isEnabled = false
      requireView().findViewById<AppCompatTextView>(R.id.btn_contact_help_center).isEnabled = false
    } else {
      requireView().findViewById<ProgressBar>(R.id.pb_loading).hide()
      // re-enabling action buttons
      requireView().findViewById<AppCompatButton>(R.id.btn_continue).isEnabled = true
      requireView().findViewById<AppCompatTextView>(R.id.btn_contact_help_center).isEnabled = true
    }
  }

  private fun displayGenericError() {
    // Hides loading and re-enables both buttons before the sheet appears, so the user can retry.
    displayLoadingUi(false)
    getMainActivity().showBottomSheet(WarningInfoBottomSheetFragment.createInstance(WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.FORGOT_PASSWORD_GENERIC_ERROR))
  }

  private fun setOnClickListeners() {
    requireView().findViewById<AppCompatButton>(R.id.btn_continue).setOnClickListener(this)
    requireView().findViewById<AppCompatTextView>(R.id.btn_contact_help_center).setOnClickListener(this)
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      // Submits the same trimmed value as the Done action, so leading or trailing spaces never
      // reach the view model.
      R.id.btn_continue -> viewModel.forgotPassword(requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim())
      R.id.btn_contact_help_center -> {
        // Opens the help-center request page externally through the main activity.
        getMainActivity().openExternalWebsite("https://support.app.example/hc/en-us/requests/new")
      }
    }
  }

  private fun moveToNextScreen() {
    // Reads the email from the field at navigation time, not from the view model, so it passes
    // whatever the field holds when SUCCESS arrives.
    val action =
      ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToForgotPasswordConfirmationFragment(requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim())
    findNavController().navigate(action)
  }
}
