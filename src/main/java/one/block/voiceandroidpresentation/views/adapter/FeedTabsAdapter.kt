/*
 * Supplies one FeedFragment per ViewPager2 page, handing it that page's FeedData under the key
 * ARG_FEED_TYPE.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.almefen.ui.feed.FeedFragment
import one.block.voice_domain.entities.FeedData

class FeedTabsAdapter(
  fm: FragmentManager,
  lifecycle: Lifecycle,
  private val tabList: List<FeedData>
) :
  FragmentStateAdapter(fm, lifecycle) {

  companion object {
    /**
     * Two pages whatever tabList's size, so tabList must hold at least two entries.
     */
    const val FEED_TABS_COUNT = 2
  }

  override fun getItemCount(): Int = FEED_TABS_COUNT

  override fun createFragment(position: Int): Fragment {
    val fragment = FeedFragment()
    fragment.arguments = Bundle().apply {
      // putParcelable compiles here only because FeedData is Parcelable.
      putParcelable("ARG_FEED_TYPE", tabList[position])
    }
    return fragment
  }
}
