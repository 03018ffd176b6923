package one.block.voiceandroidpresentation.views.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.ProfileEditBioViewModel
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the bio of the signed-in user's profile; saving goes back to the settings.
 */
class ProfileEditBioFragment : FragmentWithToolbar() {

    private val viewModel: ProfileEditBioViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_profile_edit_bio, container, false).also {
        assignToolbarToActivity(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bioEditText = view.findViewById<EditText>(R.id.edt_profile_bio)
        val saveButton = view.findViewById<Button>(R.id.btn_save_bio)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_profile_bio_loading)

        saveButton.setOnClickListener { viewModel.updateProfileBio(bioEditText.text.toString().trim()) }
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            val loading = state == ProfileEditBioViewModel.ViewState.LOADING
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            saveButton.isEnabled = !loading
        })
        viewModel.profileBioLiveData.observe(viewLifecycleOwner, Observer { bio -> bioEditText.setText(bio) })
        viewModel.onProfileBioUpdated.observe(viewLifecycleOwner, Observer {
            getMainActivity().displaySnackBarSuccess(getString(R.string.profile_bio_updated))
            findNavController().popBackStack()
        })
        // A failed save leaves the text as typed, so the user can try again.
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.viewState.value = ProfileEditBioViewModel.ViewState.RESULT
            getMainActivity().displaySnackbarLongError(getString(R.string.profile_bio_update_failed))
        })
        if (savedInstanceState == null) {
            viewModel.loadUserBio()
        }
    }
}
