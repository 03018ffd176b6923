/*
 * Supplies one DiscoverCommunitiesFragment per ViewPager2 page, passing that page's SpacesTabData
 * as a Parcelable argument.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import one.block.voice_domain.entities.SpacesTabData
import one.block.voiceandroidpresentation.views.fragments.communities.DiscoverCommunitiesFragment

class DiscoverCommunityTabsAdapter(
  fm: FragmentManager,
  lifecycle: Lifecycle,
  private val tabList: List<SpacesTabData>
) :
  FragmentStateAdapter(fm, lifecycle) {

  companion object {
    /**
     * Fixed at two pages; tabList needs at least two entries because createFragment reads
     * tabList[position].
     */
    const val FEED_TABS_COUNT = 2
    /**
     * Bundle key under which each page's tab data is stored; code reading the argument must use
     * this same key.
     */
    const val ARG_COMMUNITY_TYPE = "ARG_COMMUNITY_TYPE"
  }

  override fun getItemCount(): Int = FEED_TABS_COUNT

  override fun createFragment(position: Int): Fragment {
    val fragment = DiscoverCommunitiesFragment()
    fragment.arguments = Bundle().apply {
      putParcelable(
        ARG_COMMUNITY_TYPE,
        tabList[position]
      )
    }
    return fragment
  }
}
