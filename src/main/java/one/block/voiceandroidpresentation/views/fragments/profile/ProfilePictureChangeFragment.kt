/*
 * Lets the user crop a picked image and submit the result as a profile picture. The image URI
 * comes in through the navigation args and is loaded into the crop view. Confirming asks the
 * CropLayout to crop, and it reports back through onSuccess or onFailure. A cropped bitmap is
 * scaled if needed, written to an image file whose file URI goes to the view model, and copied
 * into the public Pictures/Voice folder. The view model then drives the screen through two
 * LiveData streams: error entities become snackbar messages, and UI states show the progress
 * dialog, navigate to the try-again or use-anyway screens, or close with a success message. The
 * loadingDialog field is shared by all of these paths, and each one dismisses it.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.takusemba.cropme.CropImageView
import com.takusemba.cropme.CropLayout
import com.takusemba.cropme.OnCropListener
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.errors.CasApiErrorCodes
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.writeBitmap
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.viewmodels.ProfilePictureChangeViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePictureChangeFragment : FragmentWithToolbar(), OnCropListener, View.OnClickListener {

    private val viewModel: ProfilePictureChangeViewModel by viewModel()
    private val args: ProfilePictureChangeFragmentArgs by navArgs()
    /**
     * The current progress dialog. It stays null until the first LOADING state, is replaced on
     * each later LOADING state, and is cleared in onDestroyView.
     */
    private var loadingDialog: ProfilePictureInProgressDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.profile_picture_change_fragment, container, false)
        assignToolbarToActivity(rootView)

        getMainActivity().supportActionBar?.setDisplayShowTitleEnabled(false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment's field starts out null, so it cannot reach a progress dialog that is still
        // in the activity's fragment manager. The next step therefore looks that dialog up by
        // LOADING_DIALOG_TAG and dismisses it.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().supportFragmentManager.findFragmentByTag(LOADING_DIALOG_TAG)
            as? ProfilePictureInProgressDialogFragment)?.dismiss()
        setUpOnClickListener()
        setUi()
    }

    private fun setUpOnClickListener() {
        // Registering this fragment as the crop listener is what routes the result of crop() into
        // onSuccess or onFailure.
        requireView().findViewById<CropLayout>(R.id.crop_view).addOnCropListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btn_try_another)
            .setOnClickListener(this)
    }

    private fun setUi() {
        val cropImageView = requireView().findViewById<CropLayout>(R.id.crop_view)
            .findViewById<CropImageView>(R.id.cropme_image_view)

        // If the crop layout has no image view with this id, the generic error closes the screen,
        // and no observers are registered.
        if (cropImageView == null) {
            displayGenericError()
            return
        }

        GlideApp.with(this).load(args.imageUri).into(cropImageView)


        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                // Every error type except CasError ends in the same generic message, which also
                // closes the screen.
                ErrorEntity.DataError,
                ErrorEntity.NetworkError,
                ErrorEntity.CryptographicError,
                ErrorEntity.UnknownError,
                    -> {
                    displayGenericError()
                }
                ErrorEntity.CasError -> {
                    // If there is no error model or no code, error is null and falls through to
                    // the generic message. Only two CAS codes get their own text.
                    val error = it.errorModel?.errorCode?.let { code ->
                        CasApiErrorCodes.fromValue(code)
                    }
                    when (error) {
                        CasApiErrorCodes.INVALID_FILE -> {
                            displayError(
                                getString(R.string.profile_picture_unsupported_file)
                            )
                        }
                        CasApiErrorCodes.FILE_TOO_LARGE -> {
                            displayError(
                                getString(R.string.profile_picture_too_large)
                            )
                        }
                        else -> {
                            displayGenericError()
                        }
                    }
                }
                else -> displayGenericError()
            }
        })

        // LOADING shows or replaces the dialog. Every other state dismisses it, either directly or
        // through displayError.
        viewModel.uiStateEvents.observe(viewLifecycleOwner, Observer {
            when (it) {
                ProfilePictureChangeViewModel.UiStates.LOADING -> {
                    displayLoadingDialog()
                }
                ProfilePictureChangeViewModel.UiStates.TRY_AGAIN -> {
                    moveToTryAgainScreen()
                }
                ProfilePictureChangeViewModel.UiStates.USE_ANYWAY -> {
                    moveToUseAnywayScreen()
                }
                ProfilePictureChangeViewModel.UiStates.SUCCESS -> {
                    displaySuccessMessage()
                }
                ProfilePictureChangeViewModel.UiStates.FAILED -> {
                    displayGenericError()
                }
            }
        })
    }

    private fun moveToTryAgainScreen() {
        loadingDialog?.dismiss()
        val directions =
            ProfilePictureChangeFragmentDirections.actionProfilePictureChangeFragmentToProfilePictureTryAgainFragment()
        findNavController().navigate(directions)
    }

    private fun moveToUseAnywayScreen() {
        loadingDialog?.dismiss()
        // The use-anyway screen needs both values from the view model. A null or empty hash, or a
        // null URI, shows the generic error and goes back instead of navigating.
        val hash = viewModel.getPictureHash()
        val uri = viewModel.getPictureUri()
        if (hash.isNullOrEmpty() || uri == null) {
            displayGenericError()
            return
        }

        findNavController().navigate(
            ProfilePictureChangeFragmentDirections
                .actionProfilePictureChangeFragmentToProfilePictureUseAnywayFragment(hash, uri)
        )
    }

    private fun displayLoadingDialog() {
        // Dismissing the old dialog first keeps repeated LOADING states from stacking dialogs. The
        // dialog is shown on the activity's fragment manager under a fixed tag, so onViewCreated
        // can find it again.
        loadingDialog?.dismiss()
        loadingDialog = ProfilePictureInProgressDialogFragment.newInstance()
        loadingDialog?.show(requireActivity().supportFragmentManager, LOADING_DIALOG_TAG)
    }

    private fun cropImage() {
        // If the image is off the frame, the error passes goBack = false. The user stays on this
        // screen and can adjust the image, then confirm again.
        if (requireView().findViewById<CropLayout>(R.id.crop_view).isOffFrame()) {
            displayError(getString(R.string.error_image_is_off_frame), false)
        } else {
            requireView().findViewById<CropLayout>(R.id.crop_view).crop()
        }
    }

    override fun onFailure(e: Exception) {
        displayGenericError()
    }

    override fun onSuccess(bitmap: Bitmap) {
        // The bitmap is scaled and written to a file on the calling thread before the view model
        // receives the URI. Only the public gallery copy is written on a separate thread.
        val uri = getImageUriFromBitmap(bitmap)
        viewModel.onImageSuccessfullyCropped(uri)
    }

    private fun displayGenericError() {
        displayError(getString(R.string.profile_picture_generic_error_message))
    }

    private fun displaySuccessMessage() {
        // The screen is popped before the snackbar is shown. The snackbar goes through the main
        // activity, so it still appears after this fragment has left.
        getMainActivity().onBackPressed()
        loadingDialog?.dismiss()
        getMainActivity().displaySnackBarSuccess(getString(R.string.profile_picture_updated))
    }

    private fun displayError(errorMessage: String, goBack: Boolean = true) {
        // goBack defaults to true, so errors close the screen. Only the off-frame check passes
        // false.
        if (goBack) getMainActivity().onBackPressed()
        loadingDialog?.dismiss()
        getMainActivity().displaySnackbarLongError(errorMessage)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm -> cropImage()
            R.id.iv_close -> getMainActivity().onBackPressed()
            R.id.btn_try_another -> {
                // This leaves the screen and then reopens the image picker for the profile-picture
                // type, so the new choice starts this flow again.
                getMainActivity().onBackPressed()
                getMainActivity().showImagePickerDialog(GetSupportedMediaContent.Companion.ImageType.PROFILE_PICTURE)
            }
        }
    }

    private fun getImageUriFromBitmap(originalBitmap: Bitmap): Uri {
        var bitmap = originalBitmap
        // The bitmap is scaled only when both sides exceed the limits, and then it is forced to
        // exactly WIDTH × HEIGHT. For example, 1200×900 becomes 400×400, while 500×300 stays as it
        // is because its height is not above 400.
        if (bitmap.height > HEIGHT && bitmap.width > WIDTH) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                WIDTH,
                HEIGHT,
                true
            )
        }

        val file = Utils.createImageFile(requireContext())
        // This app file, not the gallery copy, is the one whose URI is returned. It is written as
        // JPEG at quality 100.
        file.writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100)

        // The public copy is started but not waited for. The returned URI does not depend on
        // whether it succeeds.
        saveMediaToStorage(requireContext(), bitmap)

        return Uri.fromFile(file)
    }

    // Copies the cropped picture into the public Pictures/Voice folder on a background thread
    private fun saveMediaToStorage(context: Context, bitmap: Bitmap) {
        Thread {
            // The name comes from the current time in milliseconds, so two saves in the same
            // millisecond would produce the same name.
            val filename = "VOICE_${System.currentTimeMillis()}.jpg"
            var fos: OutputStream? = null
            try {
                // Below API 29 the file is written straight to the public Pictures path, and the
                // folder is created if it is missing. From API 29 the image goes through
                // MediaStore with RELATIVE_PATH, a column that exists only from that level.
                if (Build.VERSION.SDK_INT < 29) {
                    val imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES + "/Voice"
                    )
                    val image = File(imagesDir, filename)
                    if (!imagesDir.exists()) {
                        imagesDir.mkdirs()
                    }

                    fos = FileOutputStream(image)
                } else {
                    val resolver = context.contentResolver

                    // If the resolver is null, the insert returns null, or no stream is opened,
                    // fos stays null and fos?.use skips the write without any error.
                    if (resolver != null) {
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES + "/Voice"
                            )
                        }

                        val imageUri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )

                        fos = imageUri?.let { resolver.openOutputStream(it) }
                    }
                }

                // use closes the stream after compress, even if compress throws.
                fos?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

            } catch (e: FileNotFoundException) {
                // Failures are only printed to the log. Nothing reaches the UI or the view model.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Dismisses and drops the dialog with the view; background work in the view model is cancelled
        // so results do not arrive for a destroyed view.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        viewModel.cancelBackgroundTasks()
        super.onDestroyView()
    }

    companion object {
        /**
         * WIDTH and HEIGHT are the limits that getImageUriFromBitmap checks, and also the exact
         * size a scaled bitmap is given.
         */
        private const val WIDTH = 400
        private const val HEIGHT = 400
        /**
         * This tag both shows the progress dialog and finds it again in onViewCreated, so the two
         * uses must match.
         */
        const val LOADING_DIALOG_TAG = "profile_picture_loading_dialog_fragment"
    }
}
