/*
 * Supplies a ViewPager2 with one ListeningListenerTabFragment per ListeningListenerScreenType
 * value, and every tab gets the same profileAccountName.
 */
package one.block.voiceandroidpresentation.views.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import one.block.voiceandroidpresentation.viewmodels.ListeningListenerViewModel
import one.block.voiceandroidpresentation.views.fragments.ListeningListenerTabFragment

class ListeningListenerPageFragmentStateAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val profileAccountName: String?
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        // The page count follows the enum, so adding a value adds a tab.
        return ListeningListenerViewModel.ListeningListenerScreenType.values().size
    }

    /**
     * The position indexes values() in declaration order, so page 0 shows the first declared
     * screen type.
     */
    override fun createFragment(position: Int): ListeningListenerTabFragment =
        ListeningListenerTabFragment.newInstance(
            ListeningListenerViewModel.ListeningListenerScreenType.values()[position],
            profileAccountName
        )
}
