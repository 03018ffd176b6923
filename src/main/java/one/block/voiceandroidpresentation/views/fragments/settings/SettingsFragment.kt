/*
 * Shows the supported settings as a list and opens the matching screen when an entry is tapped.
 * onCreateView inflates the layout, hands its toolbar to the activity and hides the title.
 * onViewCreated then registers the observer, attaches the adapter to the RecyclerView and asks the
 * view model to load. Each non-null list the view model publishes is passed to the adapter.
 * onDestroyView detaches the adapter before the view goes away.
 */
package one.block.voiceandroidpresentation.views.fragments.settings

import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import one.block.voice_domain.entities.settings.Settings
import one.block.voice_domain.entities.settings.SettingsType
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.mainActivity
import one.block.voiceandroidpresentation.viewmodels.settings.SettingsViewModel
import one.block.voiceandroidpresentation.views.adapter.settings.SettingsAdapter
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : FragmentWithToolbar(), SettingsAdapter.OnSettingsClickListener {
  private val viewModel: SettingsViewModel by viewModel()
  /**
   * One adapter is created per fragment and kept across view recreations. onDestroyView clears it
   * from the RecyclerView so that it is not left attached to a destroyed view.
   */
  private val settingsAdapter = SettingsAdapter(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val root = inflater.inflate(R.layout.settings_fragment, container, false)
    assignToolbarToActivity(root)
    mainActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The observer is tied to viewLifecycleOwner, so it stops receiving updates when the view is
    // destroyed. The fragment itself may stay alive after that.
    setUpObservers()
    setUpAdapter()
    loadSettings()
  }

  private fun loadSettings() {
    viewModel.loadSupportedSettings()
  }

  private fun setUpAdapter() {
    // view!! holds here because this is only called from onViewCreated, once the view exists.
    view!!.findViewById<RecyclerView>(R.id.rv_settings).apply {
      this.layoutManager = LinearLayoutManager(this@SettingsFragment.context)
      this.adapter = settingsAdapter
    }
  }

  private fun setUpObservers() {
    viewModel.settingsLiveData.observe(viewLifecycleOwner, Observer {
      // A null emission is ignored, so the adapter keeps showing the list it already has.
      it?.let { settings -> settingsAdapter.notifyDataSetChanged(settings) }
    })
  }

  override fun onClick(settings: Settings) {
    // Only these three types navigate anywhere. Tapping an entry of any other type does nothing.
    when (settings.type) {
      SettingsType.MUTE_USER ->
        findNavController().navigate(R.id.action_settingsFragment_to_muteUserSettingsFragment)
      SettingsType.PUSH_NOTIFICATION ->
        findNavController().navigate(R.id.action_settingsFragment_to_pushNotificationSettingsFragment)
      SettingsType.EDIT_BIO ->
        findNavController().navigate(R.id.action_settingsFragment_to_profileEditBioFragment)
      else -> {
      }
    }
  }

  override fun onDestroyView() {
    // view is still non-null at this point because the clean-up runs before super.onDestroyView().
    view!!.findViewById<RecyclerView>(R.id.rv_settings).apply {
      this.adapter = null
    }

    super.onDestroyView()
  }
}
