/*
 * Shows a generated password from SavePasswordViewModel and lets the user copy it, open a tooltip
 * about password managers, and sign in once the save-password checkbox is ticked. onViewCreated
 * registers the LiveData observers first and then the click listeners. Sign-in passes the trimmed
 * field text and the passwordToken navigation argument to the view model. The view model's UiState
 * events then drive the spinner, navigation to the feed, or an error screen. A copy shows a
 * "copied" label, which a Handler hides after a delay; onDestroyView cancels that Handler.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.checkbox.MaterialCheckBox
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.SavePasswordViewModel
import one.block.voiceandroidpresentation.viewmodels.SavePasswordViewModel.UiState
import one.block.voiceandroidpresentation.views.custom.VoiceProgressBar
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.WarningInfoBottomSheetFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own click and checked-change listener, and onClick dispatches on the clicked
 * view's id.
 */
class SavePasswordFragment : FragmentWithToolbar(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Obtained lazily through Koin; supplies the generated password, error and UI state LiveData
     * read in setObservers.
     */
    private val viewModel by viewModel<SavePasswordViewModel>()

    /**
     * Holds the pending hide of the copied label; it is null when nothing is pending and is
     * replaced on every copy.
     */
    private var copyPasswordHandler: Handler? = null

    /**
     * Supplies the passwordToken sent with the password on sign-in; building it throws if the
     * argument is missing.
     */
    private val args: SavePasswordFragmentArgs by navArgs()

    companion object {
        // Delay in milliseconds before tv_copied hides again after a copy: 3000 means 3 seconds.
        const val PASSWORD_TIMER_IN_MILI_SECONDS = 3000L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view itself; the toolbar is
        // assigned before the view is returned.
        return inflater.inflate(
            R.layout.save_password_fragment, container,
            false
        ).apply {
            assignToolbarToActivity(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop with the view and are registered again
        // when the view is recreated.
        setObservers()
        setOnclickListeners()
    }

    private fun setOnclickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btn_sign_in).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_password_manager_desc)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_copy_password)
            .setOnClickListener(this)
        requireView().findViewById<MaterialCheckBox>(R.id.cb_save_password)
            .setOnCheckedChangeListener(this)
    }

    private fun setObservers() {
        // Each emitted password overwrites the field; copy and sign-in read the field rather than
        // this LiveData, so any user edits are what gets used.
        viewModel.generatedPassword.observe(viewLifecycleOwner) { password ->
            requireView().findViewById<AppCompatEditText>(R.id.edt_password)
                .setText(password)
        }

        // Every error type ends in the generic bottom sheet, which also hides the spinner.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner) { errorEntity ->
            when (errorEntity) {
                ErrorEntity.DataError,
                ErrorEntity.NetworkError,
                ErrorEntity.CryptographicError,
                ErrorEntity.UnknownError -> {
                    displayGenericError()
                }
                else -> {
                    // Any other error also shows the generic error.
                    displayGenericError()
                }
            }
        }
        // Null events are ignored, and states not listed here fall to the empty branch and change
        // nothing.
        viewModel.uiStateEvents.observe(viewLifecycleOwner) { event ->
            event?.let {
                when (it) {
                    UiState.LOADING -> {
                        displayLoadingUi(true)
                    }

                    UiState.SUCCESS -> {
                        moveToNextScreen()
                    }

                    UiState.FAILED -> {
                        displayGenericError()
                    }

                    // A failed login hides the spinner and hands off to the activity's error
                    // screen instead of the bottom sheet.
                    UiState.LOGIN_FAILED -> {
                        displayLoadingUi(false)
                        getMainActivity().moveToErrorScreen()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun moveToNextScreen() {
        // The spinner is hidden before navigating, so it is not left showing if the user comes
        // back.
        displayLoadingUi(false)
        findNavController().navigate(R.id.action_save_password_fragment_to_feed_fragment)
    }

    private fun displayGenericError() {
        displayLoadingUi(false)
        getMainActivity().showBottomSheet(
            WarningInfoBottomSheetFragment.createInstance(
                WarningInfoBottomSheetFragment.EWarningInfoBottomSheetScreenType.FORGOT_PASSWORD_GENERIC_ERROR
            )
        )
    }

    private fun displayLoadingUi(display: Boolean) {
        if (display) {
            requireView().findViewById<VoiceProgressBar>(R.id.pb_loading).show()
        } else {
            requireView().findViewById<VoiceProgressBar>(R.id.pb_loading).hide()
        }
    }

    private fun copyToClipBoard() {
        val clipboard: ClipboardManager =
            getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds the trimmed text under the label "password", matching what sign-in sends.
        val clip = ClipData.newPlainText(
            "password", requireView().findViewById<AppCompatEditText>(R.id.edt_password)
                .text.toString().trim()
        )
        clipboard.setPrimaryClip(clip)
        requireView().findViewById<AppCompatTextView>(R.id.tv_copied).show()
        setUpTimer()
    }

    private fun setUpTimer() {
        // Each copy drops the earlier pending hide before replacing the handler, so only the latest
        // one can fire.
        copyPasswordHandler?.removeCallbacksAndMessages(null)
        copyPasswordHandler = Handler()
        // The callback calls requireView(), so it must not run after the view is gone;
        // onDestroyView removes any pending one.
        copyPasswordHandler?.postDelayed({
            // Clearing the handler afterwards marks that no hide is pending any more.
            requireView().findViewById<AppCompatTextView>(R.id.tv_copied).hide()
            copyPasswordHandler = null
        }, PASSWORD_TIMER_IN_MILI_SECONDS)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_sign_in -> {
                // The password is trimmed, so " abc " is sent as "abc", together with the token
                // from the navigation arguments.
                viewModel.onSignInClicked(
                    requireView().findViewById<AppCompatEditText>(R.id.edt_password)
                        .text.toString().trim(), args.passwordToken)
            }
            R.id.tv_password_manager_desc -> {
                showToolTip()
            }
            R.id.tv_copy_password -> {
                copyToClipBoard()
            }
        }
    }

    private fun showToolTip() {
        // The balloon is bound to viewLifecycleOwner so it is dismissed with the view; its arrow
        // sits on the bottom edge at 15% of the width, and its height is 150.
        val balloon: Balloon = Balloon.Builder(requireContext())
            .setLayout(R.layout.save_passoword_custom_tool_tip_layout)
            .setArrowSize(10)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPosition(0.15f)
            .setWidth(Int.MIN_VALUE)
            .setHeight(150)
            .setCornerRadius(6f)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

        // The balloon is shown below the description text; the button listeners are then looked up
        // inside the balloon's own content view.
        balloon.showAlignBottom(requireView().findViewById(R.id.tv_password_manager_desc))
        val tvGotItBtn = balloon.getContentView().findViewById<AppCompatTextView>(R.id.tvGotIt)
        tvGotItBtn.setOnClickListener {
            balloon.dismiss()
        }
        val tvLearnBtn = balloon.getContentView().findViewById<AppCompatTextView>(R.id.tvLearnMore)
        tvLearnBtn.setOnClickListener {
            // Opens the help page through the activity, and the balloon stays open.
            getMainActivity().openExternalWebsite("https://help.example/hc/en-us/articles/password-managers")
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
       // Sign-in is enabled only while the checkbox is ticked; the state before the first change
       // comes from the layout.
       requireView().findViewById<AppCompatButton>(R.id.btn_sign_in).isEnabled = isChecked
    }

    override fun onDestroyView() {
        // Cancels any pending hide, because its requireView() call would throw once the view is
        // gone.
        copyPasswordHandler?.removeCallbacksAndMessages(null)
        copyPasswordHandler = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels again in case callbacks were posted after the view was destroyed.
        copyPasswordHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
