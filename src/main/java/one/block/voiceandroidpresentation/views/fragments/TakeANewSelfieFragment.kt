/*
 * Runs a screen that asks the user to take a 3D selfie and then shows a success result, driven by
 * LiveData from TakeANewSelfieViewModel. The same views are switched between a camera-ready layout
 * and a success layout as UI state events arrive. Liveness results are passed back to the view
 * model to choose the next screen. Error entities either trigger a retry or cancel the liveness
 * process and hand off to the activity's error screen. The main button stays disabled until the
 * agree checkbox is checked.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.errors.LivenessCheckErrorCodes
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.invisible
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.TakeANewSelfieViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One instance serves as the click listener for three views and as the checkbox listener, so
 * onClick and onCheckedChanged must tell their sources apart by view id or ignore the source.
 */
class TakeANewSelfieFragment : FragmentWithToolbar(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Resolved lazily through Koin's viewModel delegate, so the first access in onViewCreated
     * creates or reuses the fragment-scoped instance.
     */
    private val viewModel: TakeANewSelfieViewModel by viewModel()
    private var callback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the toolbar in this layout is handed over before returning.
        val view = inflater.inflate(R.layout.retake_selfie_picture_change_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The SDK is initialized before observers are attached, so any state the view model emits
        // on observe finds the SDK ready.
        viewModel.initializeJalvoliaSDK()
        setUpObservers()
        setUpOnClick()
    }

    private fun setUpOnClick() {
        requireView().findViewById<AppCompatButton>(R.id.btn_one).setOnClickListener(this@TakeANewSelfieFragment)
        requireView().findViewById<AppCompatTextView>(R.id.btn_two).setOnClickListener(this@TakeANewSelfieFragment)
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(this@TakeANewSelfieFragment)
    }

    private fun setUpObservers() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate handlers; null states are ignored.
        viewModel.uiStateEvents.observe(viewLifecycleOwner, {
            it?.let { uiState ->
                when (uiState) {
                    TakeANewSelfieViewModel.UiStates.CAMERA_READY -> updateUiWithCameraReadyState()

                    TakeANewSelfieViewModel.UiStates.SUCCESS -> updateUiWithSuccessState()

                    TakeANewSelfieViewModel.UiStates.SHOW_ERROR -> showGenericError()

                    // CAPTURE starts the liveness check with the current activity.
                    TakeANewSelfieViewModel.UiStates.CAPTURE -> viewModel.callJalvoliaLiveness(null, requireActivity())
                }
            }
        })

        // The fragment only forwards the boolean; which screen follows is decided by the view
        // model.
        viewModel.livenessVerificationResult.observe(viewLifecycleOwner, { success ->
            if (success) viewModel.showSuccessScreen() else viewModel.showErrorScreen()
        })

        viewModel.closeFlow.observe(viewLifecycleOwner, { shouldClose ->
            if (shouldClose) closeFlow()
        })

        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, {
            // These generic failures all end the liveness process before leaving for the error
            // screen; other entities not listed here and not VoiceServerDetailError are ignored.
            if (it == ErrorEntity.DataError ||
                it == ErrorEntity.NetworkError ||
                it == ErrorEntity.CryptographicError ||
                it == ErrorEntity.UnknownError ||
                it == ErrorEntity.HumanSignUpError
            ) {
                viewModel.cancelLivenessProcess()
                showGenericError()
            } else if (it == ErrorEntity.VoiceServerDetailError) {
                // Matches the server's code string against enum names, e.g. "LIVENESS_FAILED"
                // gives LIVENESS_FAILED; a null errorModel or an unknown string gives null.
                val errorCode =
                    LivenessCheckErrorCodes.values().firstOrNull { errorCode ->
                        it.errorModel?.errorCode == errorCode.name
                    }

                errorCode?.let { code ->
                    when (code) {
                        // return@observe skips the cancel-and-error path below, so these two codes
                        // leave the user on this screen to try again.
                        LivenessCheckErrorCodes.LIVENESS_FAILED -> {
                            viewModel.retryLivenessProcess()
                            return@observe
                        }
                        LivenessCheckErrorCodes.TOO_MANY_ATTEMPTS -> {
                            viewModel.retryLivenessProcess()
                            return@observe
                        }

                        else -> { }
                    }
                }
                // Reached for a null or unmatched code and for any enum value other than the two
                // retried above.
                viewModel.cancelLivenessProcess()
                showGenericError()
            }
        })
    }

    /**
     * A null view or an unknown id does nothing; what btn_one does depends on the view model's
     * current state.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_one -> viewModel.mainButtonClick()
            R.id.btn_two -> openExplaination()
            R.id.iv_close -> closeFlow()
        }
    }

    private fun closeFlow() {
        // Going through the activity's back press makes closing follow the same path as the system
        // back button.
        this.getMainActivity().onBackPressed()
    }

    private fun openExplaination() {
        this.getMainActivity().showBottomSheet(
            ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.WHAT_IS_3D_SELFIE
        )
    }

    private fun updateUiWithSuccessState() {
        // Hides the close icon and checkbox, but only makes btn_two invisible so it keeps its
        // layout space. The padding values passed to setPadding are raw pixels.
        requireView().findViewById<AppCompatImageView>(R.id.iv_main_image).setImageResource(R.drawable.ic_circle_check)
        requireView().findViewById<AppCompatTextView>(R.id.tv_title).setText(R.string.take_new_selfie_success_title)
        requireView().findViewById<AppCompatTextView>(R.id.tv_description)
            .setText(R.string.take_new_selfie_success_message)
        requireView().findViewById<AppCompatButton>(R.id.btn_one).setText(R.string.got_it)
        requireView().findViewById<AppCompatTextView>(R.id.btn_two).invisible()
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).hide()
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_agree).hide()
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(null)
        requireView().findViewById<AppCompatImageView>(R.id.toolbar_logo).setPadding(26, 0, 0, 0)
    }

    private fun updateUiWithCameraReadyState() {
        // Undoes every change the success state makes, so the screen can return to this layout. It
        // also reattaches the checkbox listener and syncs the button with the checkbox state.
        requireView().findViewById<AppCompatImageView>(R.id.iv_main_image)
            .setImageResource(R.drawable.ic_person_default)
        requireView().findViewById<AppCompatTextView>(R.id.tv_title).setText(R.string.not_a_bot)
        requireView().findViewById<AppCompatTextView>(R.id.tv_description)
            .setText(R.string.please_take_3d_selfie)
        requireView().findViewById<AppCompatButton>(R.id.btn_one).setText(R.string.global_continue)
        requireView().findViewById<AppCompatTextView>(R.id.btn_two).show()
        requireView().findViewById<AppCompatImageView>(R.id.toolbar_logo).setPadding(0, 0, 0, 0)
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_back)
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_agree).show()
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_agree)
            .setOnCheckedChangeListener(this@TakeANewSelfieFragment)
        // Sets the button from the checkbox as it is now, e.g. an unchecked box leaves btn_one
        // disabled until onCheckedChanged fires.
        enableContinueButton()
        requestCameraPermission()
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        enableContinueButton()
    }

    private fun enableContinueButton() {
        // The main button is enabled exactly when cb_agree is checked; isChecked is ignored in
        // favour of reading the view.
        requireView().findViewById<AppCompatButton>(R.id.btn_one).isEnabled =
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_agree).isChecked
    }

    private fun showGenericError() {
        this.getMainActivity().moveToErrorScreen()
    }

    private fun requestCameraPermission() {
        // Does nothing while the fragment has no activity. Request code 1 must match the check in
        // onRequestPermissionsResult.
        activity?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), 1)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Ask again for the camera until access is granted
        if (requestCode == 1) {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            }
        }
    }
}
