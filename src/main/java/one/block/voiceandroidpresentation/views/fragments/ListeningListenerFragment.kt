/*
 * Shows an account's listeners and listening lists as two tabs over a ViewPager2, opening on the
 * tab chosen by the navigation argument type. The view model loads the profile for args.account,
 * and its LiveData rewrites the tab labels with the listener and listening counts. Call order
 * matters: the pager and tab mediator are wired in onViewCreated, observers are attached in
 * onActivityCreated, and both are torn down in onDestroyView before super runs.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerViewModel
import one.block.voiceandroidpresentation.views.adapter.ListeningListenerPageFragmentStateAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListeningListenerFragment : FragmentWithToolbar() {
  /**
   * Kept in a field so onDestroyView can detach it; it is set to null there so no mediator
   * outlives the view it was bound to.
   */
  private var tabLayoutMediator: TabLayoutMediator? = null

  private val args: ListeningListenerFragmentArgs by navArgs()

  private val viewModel: ListeningListenerViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.listening_listener_fragment, container, false)
    assignToolbarToActivity(view)
    return view
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    getMainActivity().supportActionBar?.elevation = 0f

    requireView().findViewById<ViewPager2>(R.id.vp2_listening_listener).apply {
      // Using childFragmentManager and the view lifecycle ties the page fragments to this
      // fragment's view rather than to the activity.
      adapter = ListeningListenerPageFragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, args.account)
    }

    tabLayoutMediator =
      TabLayoutMediator(
        requireView().findViewById(R.id.tl_listening_listener),
        requireView().findViewById(R.id.vp2_listening_listener)
      ) { tab, position ->
        tab.text = when (ListeningListenerViewModel.ListeningListenerScreenType.values()[position]) {
          ListeningListenerViewModel.ListeningListenerScreenType.LISTENER -> getString(R.string.following_follower_tab_follower_count)
          else -> getString(R.string.following_follower_tab_following_count)
        }
      }.also { it.attach() }

    // Swiping is turned off, so only tab taps change the page.
    requireView().findViewById<ViewPager2>(R.id.vp2_listening_listener).isUserInputEnabled = false
    // args.type is used directly as the page index, so a type equal to LISTENER.ordinal opens the
    // listener tab; false skips the scroll animation.
    requireView().findViewById<ViewPager2>(R.id.vp2_listening_listener).setCurrentItem(args.type, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel.loadData(args.account)
    viewModel.profileLiveData.observe(
      viewLifecycleOwner,
      {
        // Tabs are addressed by enum ordinal, the same mapping the mediator uses, so each count
        // lands on its own tab.
        setTabText(
          ListeningListenerViewModel.ListeningListenerScreenType.LISTENING.ordinal,
          String.format(getString(R.string.following_follower_tab_following_count), it.listeningCount)
        )
        setTabText(
          ListeningListenerViewModel.ListeningListenerScreenType.LISTENER.ordinal,
          String.format(getString(R.string.following_follower_tab_follower_count), it.listenersCount)
        )
      }
    )
    // This observer only logs the loading state and does not change the UI.
    viewModel.profileStateLiveData.observe(
      viewLifecycleOwner,
      { state ->
        voiceLogger.logDebug(TAG, "Loading Profile in FollowingFollower Fragment state : $state")
      }
    )
    setUpVoiceBalance(viewModel)
  }

  override fun onDestroyView() {
    // The mediator is detached while the views still exist, which unhooks it from the tab layout
    // and the pager.
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
    viewModel.profileLiveData.removeObservers(viewLifecycleOwner)
    viewModel.profileStateLiveData.removeObservers(viewLifecycleOwner)
    super.onDestroyView()
  }

  /**
   * getTabAt returns null for a position with no tab, so the update is skipped instead of
   * throwing.
   */
  private fun setTabText(position: Int, text: String) {
    requireView().findViewById<TabLayout>(R.id.tl_listening_listener).getTabAt(position)?.let {
      it.text = text
    }
  }

  companion object {
    private const val TAG = "FollowingFollowerFragment"
  }
}
