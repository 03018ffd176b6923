/*
 * Runs the screen shown when a password reset deep link is opened: it asks
 * ExpiredPasswordLinkViewModel to validate the link's token and reacts to the outcome. LOADING
 * shows the progress bar and hides the app bar. SUCCESS moves on to the save-password screen with
 * the token, while FAILED or any error entity restores the normal view. The close button goes
 * back, and the resend button opens the forgot-password screen to request a new email.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.appbar.AppBarLayout

import one.block.voice_domain.entities.Link
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.ExpiredPasswordLinkViewModel
import one.block.voiceandroidpresentation.views.custom.VoiceProgressBar
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExpiredPasswordLinkFragment : FragmentWithToolbar(), View.OnClickListener {

  /**
   * Koin creates the view model lazily on first access, passing the reset token from the Link
   * stored in the arguments under this key; if the arguments or the Link are missing, an empty
   * token is passed instead.
   */
  private val viewModel by viewModel<ExpiredPasswordLinkViewModel> {
    parametersOf(
      arguments?.getParcelable<Link>(
        "deep.link.bundle.main.activity"
      )?.passwordResetToken ?: ""
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(
        R.layout.expired_password_link_fragment, container, false)
    assignToolbarToActivity(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are registered before processDeeplink starts validation and are tied to
    // viewLifecycleOwner, so they stop once the view is destroyed.
    setObservers()
    setOnclickListeners()
    processDeeplink()
  }

  private fun setObservers() {
    viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer<ErrorEntity> {
      when (it) {
        ErrorEntity.DataError,
        ErrorEntity.NetworkError,
        ErrorEntity.CryptographicError,
        ErrorEntity.UnknownError -> {
          displayLoadingState(false)
        }
        else -> {
          displayLoadingState(false)
        }
      }
    })
    // States other than these three are ignored.
    viewModel.uiStateEvents.observe(viewLifecycleOwner, Observer<ExpiredPasswordLinkViewModel.UiState> { uiState ->
      when (uiState) {
        ExpiredPasswordLinkViewModel.UiState.LOADING -> displayLoadingState(true)
        ExpiredPasswordLinkViewModel.UiState.SUCCESS -> moveToNextScreen()
        ExpiredPasswordLinkViewModel.UiState.FAILED -> displayLoadingState(false)
        else -> {}
      }
    })
  }

  /**
   * requireView throws when there is no view; the observers above are bound to the view lifecycle,
   * so they call this only while the view exists.
   */
  private fun displayLoadingState(display: Boolean) {
    if (display) {
      requireView().findViewById<VoiceProgressBar>(R.id.pb_loading).show()
      requireView().findViewById<AppBarLayout>(R.id.app_bar).hide()
    } else {
      requireView().findViewById<VoiceProgressBar>(R.id.pb_loading).hide()
      requireView().findViewById<AppBarLayout>(R.id.app_bar).show()
    }
  }

  private fun moveToNextScreen() {
    // Passes the view model's passwordResetToken on as the next screen's password_token argument.
    val direction = ExpiredPasswordLinkFragmentDirections.actionExpiredPasswordLinkFragmentToSavePasswordFragment(
        viewModel.passwordResetToken
    )
    findNavController().navigate(direction)
  }

  private fun processDeeplink() {
    viewModel.validatePasswordResetToken()
  }

  private fun setOnclickListeners() {
    requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(this)
    requireView().findViewById<AppCompatButton>(R.id.btn_send_another_email)
        .setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    // A null view matches no branch, so the click is ignored.
    when (v?.id) {
      R.id.iv_close -> {
        getMainActivity().onBackPressed()
      }
      R.id.btn_send_another_email -> {
        findNavController().navigate(
            R.id.action_expiredPasswordLinkFragment_to_forgotPasswordFragment
        )
      }
    }
  }
}
