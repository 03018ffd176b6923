/*
 * Supplies the profile pager's pages, one for each ProfileTab value, and builds each page's
 * fragment for the current account name. The three post tabs share one fragment type and differ
 * only by PostType, while the communities tab uses its own fragment.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import one.block.voice_domain.entities.PostType
import one.block.voiceandroidpresentation.views.fragments.ProfileTabPostsFragment
import one.block.voiceandroidpresentation.views.fragments.profile.joined_communities.JoinedCommunitiesFragment

class ProfileTabFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must be set before the pager creates any page.
     */
    var profileAccountName: String = ""
        set(accountName) {
            field = accountName
            // Asks the pager to refresh its pages after the account changes.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = ProfileTab.values().size

    /**
     * Position maps to a tab by enum ordinal, so 0 gives POSTS and 3 gives COMMUNITIES; because
     * the item count equals the enum size, the index always stays in range.
     */
    override fun createFragment(position: Int): Fragment =
        when (ProfileTab.values()[position]) {
            ProfileTab.POSTS -> ProfileTabPostsFragment.newInstance(PostType.POSTS, profileAccountName)
            ProfileTab.LIKES -> ProfileTabPostsFragment.newInstance(PostType.LIKES, profileAccountName)
            ProfileTab.VOICED -> ProfileTabPostsFragment.newInstance(PostType.VOICED, profileAccountName)
            ProfileTab.COMMUNITIES -> JoinedCommunitiesFragment.newInstance(profileAccountName)
        }
}
