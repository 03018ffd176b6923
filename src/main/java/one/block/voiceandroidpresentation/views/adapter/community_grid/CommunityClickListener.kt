/*
 * Receives taps from the community grid cards: the card itself, or a join or leave tap.
 */
package one.block.voiceandroidpresentation.views.adapter.community_grid

import one.block.voice_domain.entities.DiscoverCommunity

interface CommunityClickListener {

    fun onJoinClick(community: DiscoverCommunity)

    fun onLeaveClick(community: DiscoverCommunity)

    fun onCommunityClick(community: DiscoverCommunity)
}
