/*
 * Feeds each new paged list of discovered communities into the grid adapter of the fragment's
 * recycler view. Once the adapter has applied the list, it scrolls to the first fully visible item
 * and tells the fragment's view model that data loaded.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityPagedGridAdapter

internal class DiscoverCommunitiesObserver(private val fragment: DiscoverCommunitiesFragment) :
    Observer<PagedList<DiscoverCommunity>> {
    override fun onChanged(it: PagedList<DiscoverCommunity>?) {
        // requireView throws if the fragment has no view at that moment, and the cast fails unless
        // the adapter is a CommunityPagedGridAdapter.
        val adapter =
            fragment.requireView().findViewById<RecyclerView>(R.id.discover_communities_rv).adapter as CommunityPagedGridAdapter

        // After the list is applied, keep the first fully visible item in place and report the load.
        adapter.submitList(it, Runnable {
            val gridLayoutManager =
                fragment.requireView().findViewById<RecyclerView>(R.id.discover_communities_rv).layoutManager as LinearLayoutManager
            val pos = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
            // NO_POSITION comes back when no item is fully visible, for example with an empty
            // list, and then no scroll is made.
            if (pos != RecyclerView.NO_POSITION) {
                fragment.requireView().findViewById<RecyclerView>(R.id.discover_communities_rv)
                    .scrollToPosition(pos)
            }
            // This is reached whether or not a scroll happened.
            fragment.viewModel.dataLoadedSuccessfully()
        })
    }
}
