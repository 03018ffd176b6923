/*
 * Shows a screen with a close control, a choose-another-photo button and a take-a-selfie control.
 * Each control first navigates to the profile destination through
 * ProfilePictureTryAgainFragmentDirections. The two picking controls then ask the main activity to
 * open the gallery or the camera. Navigation is requested before the picker opens.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar

class ProfilePictureTryAgainFragment : FragmentWithToolbar() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the fragment manager adds the view itself. The toolbar is bound
        // to the activity before the view is returned.
        return inflater.inflate(R.layout.profile_picture_try_again_fragment, container, false).also {
            assignToolbarToActivity(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            popBackToProfileFragment()
        }

        view.findViewById<Button>(R.id.choose_another_photo_btn).setOnClickListener {
            onChooseAPhotoClick()
        }

        view.findViewById<TextView>(R.id.take_a_selfie_btn).setOnClickListener {
            onTakeASelfieClick()
        }
    }

    /**
     * The profile-picture image type tells the gallery request which kind of media to offer.
     */
    private fun onChooseAPhotoClick() {
        popBackToProfileFragment()
        getMainActivity().openGallery(GetSupportedMediaContent.Companion.ImageType.PROFILE_PICTURE)
    }

    private fun onTakeASelfieClick() {
        popBackToProfileFragment()
        getMainActivity().openCamera()
    }

    /**
     * This uses navigate with a graph action rather than popBackStack, so whether it pops or
     * pushes depends on how that action is defined in the navigation graph.
     */
    private fun popBackToProfileFragment() {
        val action = ProfilePictureTryAgainFragmentDirections
            .actionProfilePictureTryAgainFragmentToProfileFragment()
        findNavController().navigate(action)
    }
}
