/*
 * Handles grid card events for the joined-communities tab. Tapping a card opens that community's
 * detail, while join and leave events are ignored here.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voiceandroidpresentation.views.adapter.community_grid.CommunityClickListener

class JoinedCommunityClickListener(private val fragment: JoinedCommunitiesFragment) :
    CommunityClickListener {
    override fun onCommunityClick(community: DiscoverCommunity) {
        fragment.navigateToCommunityDetail(community)
    }

    override fun onJoinClick(community: DiscoverCommunity) {
        // Do Nothing
    }

    override fun onLeaveClick(community: DiscoverCommunity) {
        // Do Nothing
    }
}
