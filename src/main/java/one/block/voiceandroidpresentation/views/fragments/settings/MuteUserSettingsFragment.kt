/*
 * Shows the user's muted profiles as a list and lets them unmute a profile or open it. On view
 * creation it asks the view model to load, then observes three LiveData streams. The profile list
 * drives the empty-or-list visibility and the title count. The UI state toggles the progress bar
 * or reports a failed unmute. Errors either show a snackbar or switch the page to an error state.
 * Taps come back through the adapter's listener and through this fragment's own click listener,
 * which routes refresh and help-center taps by view id.
 */
package one.block.voiceandroidpresentation.views.fragments.settings

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.mute.MuteUserDialogUtil
import one.block.voiceandroidpresentation.viewmodels.settings.MuteUserSettingsViewModel
import one.block.voiceandroidpresentation.views.adapter.settings.MuteUserSettingsAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MuteUserSettingsFragment : FragmentWithToolbar(),
    MuteUserSettingsAdapter.MuteUserListener, View.OnClickListener {
    private val viewModel: MuteUserSettingsViewModel by viewModel()
    private var adapter: MuteUserSettingsAdapter? = null
    /**
     * This is the list given to the adapter when it is built; nothing here adds to it, and rows
     * reach the adapter through setData instead.
     */
    private var muteUsersList: MutableList<Profile> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.mute_user_settings_fragment,
            container,
            false
        )
        assignToolbarToActivity(view)
        // The action bar's own title is turned off; the visible heading is tv_title, which
        // setTitle fills.
        getMainActivity().supportActionBar?.setDisplayShowTitleEnabled(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadMuteUsersList()
        setUpObservers()
        setAdapter()
        setOnClickListeners()
    }

    private fun loadMuteUsersList() {
        viewModel.loadMuteUsersList()
    }

    private fun setUpObservers() {
        // Null emissions are ignored; each non-null list refreshes visibility, the title count and
        // the adapter rows together.
        viewModel.muteUsersLiveData.observe(viewLifecycleOwner, Observer { it?.let { updateUI(it) } })
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer { uiState ->
            uiState?.let {
                when (it) {
                    MuteUserSettingsViewModel.UIState.LOADING ->
                        requireView().findViewById<ProgressBar>(R.id.v_progress_bar).show()
                    MuteUserSettingsViewModel.UIState.LOADING_DONE ->
                        requireView().findViewById<ProgressBar>(R.id.v_progress_bar).hide()
                    // A failed unmute is reported with a snackbar and leaves the current list and
                    // its visibility untouched.
                    MuteUserSettingsViewModel.UIState.UNMUTE_FAILED -> showUnmuteError()
                }
            }
        })
        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, Observer {
            // Only VoiceServerDetailError counts as an unmute failure and gets a snackbar; any
            // other error, including null, replaces the whole page with the generic error state.
            when (it) {
                is ErrorEntity.VoiceServerDetailError -> showUnmuteError()
                else -> showGenericError()
            }
        })
    }

    private fun setAdapter() {
        // The title shows a zero count until the first list arrives through updateUI.
        setTitle(0)
        requireView().findViewById<RecyclerView>(R.id.rv_settings).layoutManager = LinearLayoutManager(context)
        adapter =
            MuteUserSettingsAdapter(muteUsersList, this)
        requireView().findViewById<RecyclerView>(R.id.rv_settings).adapter = adapter
    }

    private fun setOnClickListeners() {
        requireView().findViewById<Button>(R.id.btn_refresh_the_page).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_contact_help_center).setOnClickListener(this)
    }

    /**
     * For example, an empty list shows the empty-state layout, hides the recycler and sets the
     * title with 0, while three profiles show the recycler and set it with 3. The error state is
     * hidden in both cases, so a successful reload after an error clears it.
     */
    private fun updateUI(muteUsers: List<Profile>) {
        if (muteUsers.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.v_mute_user_empty_list).show()
            requireView().findViewById<RecyclerView>(R.id.rv_settings).hide()
        } else {
            requireView().findViewById<LinearLayout>(R.id.v_mute_user_empty_list).hide()
            requireView().findViewById<RecyclerView>(R.id.rv_settings).show()
        }
        requireView().findViewById<LinearLayout>(R.id.v_mute_user_error_state).hide()

        setTitle(muteUsers.size)
        adapter?.setData(muteUsers)
    }

    private fun setTitle(listCount: Int) {
        // The title resource is used as a format string, with the count as its only argument.
        requireView().findViewById<TextView>(R.id.tv_title).text =
            String.format(getString(R.string.mute_user_settings_title), listCount)
    }

    private fun showUnmuteError() {
        getMainActivity().displaySnackbarLongError(
            getString(R.string.mute_settings_unmute_error_message)
        )
        // The progress bar is also hidden here, so the spinner does not stay visible once the
        // failure is shown.
        requireView().findViewById<ProgressBar>(R.id.v_progress_bar).hide()
    }

    private fun showGenericError() {
        requireView().findViewById<LinearLayout>(R.id.v_mute_user_error_state).show()
        requireView().findViewById<LinearLayout>(R.id.v_mute_user_empty_list).hide()
        requireView().findViewById<RecyclerView>(R.id.rv_settings).hide()
        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.mute_user_settings_error_state_title)
        requireView().findViewById<ProgressBar>(R.id.v_progress_bar).hide()
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.btn_refresh_the_page -> {
                // A refresh reuses the same load call, so its result arrives through the observers
                // set up in onViewCreated.
                viewModel.loadMuteUsersList()
            }
            v?.id == R.id.tv_contact_help_center -> {
                getMainActivity().openExternalWebsite("https://helpcenter.example")
            }
            else -> {
            }
        }
    }

    override fun onUnmuteButtonClicked(muteUserProfile: Profile) {
        MuteUserDialogUtil.createMuteUserConfirmationDialog(
            requireContext(),
            false,
            muteUserProfile.name
        ) {
            // The unmute is requested only inside the dialog's callback, after the user answers
            // the confirmation.
            viewModel.unmuteUser(muteUserProfile)
        }
    }

    override fun onMuteUserRowClicked(profile: Profile) {
        // Navigation uses the profile's account, not its display name.
        getMainActivity().moveToProfileScreen(profile.account)
    }

    override fun onDestroyView() {
        // The adapter is detached before super, so the RecyclerView drops its hold on the adapter,
        // and on this fragment as its listener, when the view goes away.
        requireView().findViewById<RecyclerView>(R.id.rv_settings).adapter = null
        super.onDestroyView()
    }
}
