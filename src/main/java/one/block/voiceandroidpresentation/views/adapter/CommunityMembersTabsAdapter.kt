/*
 * Supplies one CommunityMembersFragment per ViewPager2 page, each given the member role it lists
 * and the community id it belongs to.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import one.block.voice_domain.CommunityRoleV1
import one.block.voiceandroidpresentation.views.fragments.communities.CommunityMembersFragment

class CommunityMembersTabsAdapter(
  fm: FragmentManager,
  lifecycle: Lifecycle,
  private val tabList: List<CommunityRoleV1>,
  private val communityID: String
) :
  FragmentStateAdapter(fm, lifecycle) {

  companion object {
    /**
     * Fixed page count; tabList must hold at least this many roles, since createFragment indexes
     * it by page position.
     */
    const val COMMUNITY_MEMBERS_TABS_COUNT = 3
  }

  override fun getItemCount(): Int = COMMUNITY_MEMBERS_TABS_COUNT

  override fun createFragment(position: Int): Fragment {
    val fragment = CommunityMembersFragment()
    fragment.arguments = Bundle().apply {
      // Passes the role's int value rather than the role object itself.
      this.putInt("member_type", tabList[position].value)
      this.putString("community_id", communityID)
    }
    return fragment
  }
}
