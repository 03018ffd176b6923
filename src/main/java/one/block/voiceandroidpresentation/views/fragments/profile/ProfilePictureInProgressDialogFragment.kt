package one.block.voiceandroidpresentation.views.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import one.block.voiceandroidpresentation.R

/**
 * Covers the crop screen while a new profile picture is checked and uploaded; it cannot be
 * dismissed by the user, only by the screen when the upload ends.
 */
class ProfilePictureInProgressDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): ProfilePictureInProgressDialogFragment = ProfilePictureInProgressDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_profile_picture_in_progress, container, false)
}
