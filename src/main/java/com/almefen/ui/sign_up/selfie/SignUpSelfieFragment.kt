/*
 * Runs the 3D selfie step of sign-up. Enrollment waits until the camera permission is granted, and
 * the view model's loading state controls the progress bar and the clickable views. Enrollment
 * events send the user to the success screen or the possible-duplicate screen, and errors go to
 * the main activity's error screen. A permission request first stores a callback, then launches
 * the launcher registered at construction, whose result calls the most recently stored callback.
 * After every observer is attached, the view model tracks the page view and initializes JalvoLia.
 */
package com.almefen.ui.sign_up.selfie

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpSelfieFragment : FragmentWithToolbar() {
  /**
   * Koin supplies this view model, scoped to this fragment.
   */
  private val viewModel: SignUpSelfieViewModel by viewModel()

  /**
   * Each request replaces this callback and nothing clears it, so a result always reaches the most
   * recent request's callback.
   */
  private var cameraPermissionCallback: ((Boolean) -> Unit)? = null

  // Result launchers have to be registered before the fragment is created.
  private val cameraPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      cameraPermissionCallback?.invoke(isGranted)
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.sign_up_selfie_fragment, container, false)
    assignToolbarToActivity(root)
    lockBackButton()
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val tvWhatIs3DSelfie = view.findViewById<TextView>(R.id.tv_what_is_3d)
    val btnContinue = view.findViewById<Button>(R.id.btn_continue)
    val progressBar = view.findViewById<ProgressBar>(R.id.pb_loading)

    tvWhatIs3DSelfie.setOnClickListener {
      val whatIs3DSelfieMessage =
        ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.WHAT_IS_3D_SELFIE
      getMainActivity().showBottomSheet(whatIs3DSelfieMessage)
    }

    // The permission is checked on every tap, so a grant revoked in system settings is caught
    // before enrollment starts.
    btnContinue.setOnClickListener {
      if (!hasCameraPermission()) {
        // The callback checks the grant result, so enrollment starts only when the user allows
        // the camera.
        requestCameraPermission { isGranted ->
          if (isGranted) {
            viewModel.startEnrollment(requireContext())
          }
        }
      } else {
        viewModel.startEnrollment(requireContext())
      }
    }

    // While loading, the progress bar shows and both clickable views are disabled, which blocks a
    // second enrollment start or opening the bottom sheet mid-request.
    viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
      progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
      tvWhatIs3DSelfie.isEnabled = !isLoading
      btnContinue.isEnabled = !isLoading
    }

    // These handlers navigate by the raw action ids that SignUpSelfieFragmentDirections also
    // wraps.
    viewModel.humanSignUpEnrollmentSucceededEvent.observe(viewLifecycleOwner) {
      findNavController().navigate(R.id.action_signUpSelfieFragment_to_signUpSelfieSuccessFragment)
    }

    viewModel.possibleDuplicateEvent.observe(viewLifecycleOwner) {
      findNavController().navigate(R.id.action_signUpSelfieFragment_to_signUpPossibleDuplicateFragment)
    }

    // The error's content is not read. Any emitted value leads to the same error screen.
    viewModel.errorEntityLiveData.observe(viewLifecycleOwner) {
      getMainActivity().moveToErrorScreen()
    }

    // JalvoLia is initialized on every view creation, after the page view is tracked and after all
    // observers are attached.
    viewModel.trackPageView()
    viewModel.initializeJalvoLia()
  }

  private fun hasCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
      requireContext(),
      Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * The callback must be stored before launch, because the launcher's result lambda reads the
   * field rather than receiving the callback.
   */
  private fun requestCameraPermission(callback: (Boolean) -> Unit) {
    cameraPermissionCallback = callback
    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
  }
}
