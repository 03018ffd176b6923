/*
 * Shows a chosen profile picture as a circular preview and lets the user use it, pick another, or
 * close. The navigation arguments supply `pictureUri`, which feeds the preview, and `pictureHash`,
 * which is passed to the view model only when the user confirms. The view model's `uiStateEvents`
 * then drive the screen. Loading locks the controls, while success and failure both navigate back
 * to the profile screen and show a snackbar through the main activity. Observers are bound to the
 * view lifecycle, and `onDestroyView` cancels the view model's background tasks.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent.Companion.ImageType
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.ProfilePictureUseAnywayViewModel
import one.block.voiceandroidpresentation.viewmodels.ProfilePictureUseAnywayViewModel.UiStates
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the single click listener for its three controls and tells them apart by view id in
 * `onClick`.
 */
class ProfilePictureUseAnywayFragment : FragmentWithToolbar(), View.OnClickListener {
    /**
     * Parsed from the fragment's arguments by `ProfilePictureUseAnywayFragmentArgs.fromBundle`,
     * which throws if either argument is missing or null.
     */
    private val args: ProfilePictureUseAnywayFragmentArgs by navArgs()
    private val viewModel: ProfilePictureUseAnywayViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery.
        val view = inflater.inflate(R.layout.profile_picture_use_anyway_fragment, container, false)
        assignToolbarToActivity(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps call `requireView()`, so they must run here, after `onCreateView` has
        // returned a view.
        setUpOnClickListener()
        setUi()
    }

    private fun setUi() {
        // While the image loads, and if the URI cannot be loaded, the same no-picture drawable is
        // shown.
        GlideApp.with(this)
            .load(args.pictureUri)
            .circleCrop()
            .placeholder(R.drawable.ic_no_profile_picture)
            .error(R.drawable.ic_no_profile_picture)
            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_profile_image))

        // Every `ErrorEntity` value, listed or not, ends in `displayGenericError`. Using
        // `viewLifecycleOwner` detaches the observer when the view is destroyed.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, { errorEntity ->
            when (errorEntity) {
                ErrorEntity.DataError,
                ErrorEntity.NetworkError,
                ErrorEntity.CryptographicError,
                ErrorEntity.UnknownError,
                ErrorEntity.CasError -> displayGenericError()
                else -> displayGenericError()
            }
        })

        // Null events are skipped, and any state besides these three leaves the screen unchanged.
        viewModel.uiStateEvents.observe(viewLifecycleOwner, { uiState ->
            uiState?.let {
                when (uiState) {
                    UiStates.LOADING -> displayLoadingState()
                    UiStates.SUCCESS -> displaySuccessMessage()
                    UiStates.FAILED -> displayGenericError()
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Success leaves this screen first, then reports the result through the main activity's
     * snackbar.
     */
    private fun displaySuccessMessage() {
        moveToProfileFragment()
        getMainActivity().displaySnackBarSuccess(getString(R.string.profile_picture_updated))
    }

    /**
     * Disabling all three controls stops a second upload or a navigation from starting
     * mid-request. Nothing re-enables them here, because both outcomes navigate away.
     */
    private fun displayLoadingState() {
        requireView().findViewById<ProgressBar>(R.id.pb_loading).show()
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).isEnabled = false
        requireView().findViewById<AppCompatTextView>(R.id.btn_try_another).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.btn_use_photo).isEnabled = false
    }

    /**
     * Failure also returns to the profile screen, so the user never stays on this screen after an
     * error.
     */
    private fun displayGenericError() {
        moveToProfileFragment()
        getMainActivity().displaySnackbarLongError(
            getString(R.string.profile_picture_generic_error_message)
        )
    }

    private fun setUpOnClickListener() {
        requireView().findViewById<AppCompatButton>(R.id.btn_use_photo).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btn_try_another).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(this)
    }

    /**
     * Takes no arguments, because the action carries none.
     */
    private fun moveToProfileFragment() {
        findNavController().navigate(
            ProfilePictureUseAnywayFragmentDirections
                .actionProfilePictureUseAnywayFragmentToProfileFragment()
        )
    }

    override fun onClick(v: View?) {
        // A null view has no id and matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btn_use_photo -> {
                // Only the hash is sent; the URI is used just for the preview.
                viewModel.onUseAnywayClicked(args.pictureHash)
            }
            R.id.btn_try_another -> {
                moveToProfileFragment()
                // Returns to the profile screen first, then opens the activity's picker for a
                // profile picture, so a new choice starts from there.
                getMainActivity().showImagePickerDialog(ImageType.PROFILE_PICTURE)
            }
            R.id.iv_close -> {
                moveToProfileFragment()
            }
        }
    }

    override fun onDestroyView() {
        // Called before `super` so the view model's work stops while this view is being torn down.
        viewModel.cancelBackgroundTasks()
        super.onDestroyView()
    }
}
