/*
 * Shows the push notification settings as a list and saves them when the user leaves.
 * onViewCreated sets things up in order: LiveData observers, the adapter, a load request to the
 * view model, then a back-press callback. Sections from the view model are copied into one mutable
 * list that the adapter shares by reference, and that same list is changed by the allow toggle and
 * sent back on save. A back press does not leave at once; it asks the view model to save, and the
 * screen exits only when the UI state reports success or failure, or when an error arrives.
 */
package one.block.voiceandroidpresentation.views.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.viewmodels.settings.PushNotificationSettingsViewModel
import one.block.voiceandroidpresentation.views.adapter.settings.PushNotificationSettingsAdapter
import one.block.voiceandroidpresentation.views.adapter.settings.PushNotificationSettingsClickListener
import one.block.voiceandroidpresentation.views.custom.VoiceProgressBar
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import one.block.voiceandroidpresentation.views.models.PushNotificationSection
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushNotificationSettingsFragment : FragmentWithToolbar(),
    PushNotificationSettingsClickListener {

    private val viewModel: PushNotificationSettingsViewModel by viewModel()
    private lateinit var adapter: PushNotificationSettingsAdapter
    /**
     * The adapter holds this same instance, so the list is changed in place and never reassigned.
     */
    private var pushNotificationSettings: MutableList<PushNotificationSection> = mutableListOf()
    private lateinit var onBackCallback: OnBackPressedCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.push_notification_settings_fragment, container, false)
        assignToolbarToActivity(view)
        // Turns off the title on whatever action bar the activity has once the toolbar has been
        // assigned.
        getMainActivity().supportActionBar?.setDisplayShowTitleEnabled(
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData delivers to these observers only after the view lifecycle has started, which is
        // after setUpAdapter below has set the lateinit adapter they use.
        setUpObservers()
        setUpAdapter()
        loadPushNotificationSettings()
        setUpOnBackCallback()
    }

    private fun setUpAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_settings).layoutManager =
            LinearLayoutManager(context)
        adapter = PushNotificationSettingsAdapter(pushNotificationSettings, this)
        requireView().findViewById<RecyclerView>(R.id.rv_settings).adapter = adapter
    }

    private fun setUpObservers() {
        viewModel.pushNotificationSettingsLiveData.observe(viewLifecycleOwner, { list ->
            list?.run {
                // Replaces the contents in place, so a second delivery of the list does not
                // duplicate the sections.
                pushNotificationSettings.clear()
                pushNotificationSettings.addAll(list)
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.errorEntityLiveData.observe(viewLifecycleOwner, {
            showErrorSnackBar()
        })

        viewModel.uiStateLiveData.observe(viewLifecycleOwner, { uiState: PushNotificationSettingsViewModel.UIState? ->
            uiState?.let {
                when (uiState) {
                    PushNotificationSettingsViewModel.UIState.LOADING -> {
                        showProgressbar(true)
                    }
                    PushNotificationSettingsViewModel.UIState.SUCCESS -> {
                        // Success hides the progress bar and leaves the screen.
                        moveBackToSettingsScreen()
                    }
                    PushNotificationSettingsViewModel.UIState.FAILED -> {
                        showErrorSnackBar()
                    }
                }
            }
        })
    }

    private fun showProgressbar(show: Boolean) {
        if (show) {
            requireView().findViewById<VoiceProgressBar>(R.id.loading_progress_bar).show()
        } else {
            requireView().findViewById<VoiceProgressBar>(R.id.loading_progress_bar).hide()
        }
    }

    private fun moveBackToSettingsScreen() {
        showProgressbar(false)
        // Turning the callback off first lets the back press below go to the default handling. If
        // it stayed on, that press would reach handleOnBackPressed and start another save instead
        // of leaving.
        onBackCallback.isEnabled = false
        getMainActivity().onBackPressed()
    }

    private fun setUpOnBackCallback() {
        // The callback is enabled from the start, so every back press while the view exists
        // becomes a save request, and leaving waits for the UI state.
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveSettings()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackCallback)
    }

    fun saveSettings() {
        viewModel.saveSettings(pushNotificationSettings)
    }

    private fun loadPushNotificationSettings() = viewModel.loadPushNotificationSettings()

    private fun showErrorSnackBar() {
        getMainActivity().displaySnackbarLongError(getString(R.string.push_notification_settings_saved_failed))
        // A failed save still leaves the screen after the message is shown.
        moveBackToSettingsScreen()
    }

    override fun onAllowNotificationClick(isChecked: Boolean) {
        viewModel.updateAllowNotificationValue(isChecked, pushNotificationSettings)
        // Rebinds rows from position 1 onward, as many as there are sections. With 4 sections,
        // positions 1 to 4 are flagged and row 0 is not.
        adapter.notifyItemRangeChanged(1, pushNotificationSettings.size)
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the RecyclerView's reference to it and, through it, to this
        // fragment, which the adapter received as its click listener.
        requireView().findViewById<RecyclerView>(R.id.rv_settings).adapter = null
        super.onDestroyView()
    }
}
