/*
 * The communities tab's two states: loading, or a finished list together with the logged-in flag.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import one.block.voice_domain.entities.DiscoverCommunity

sealed class JoinedCommunitiesViewState {
    object Loading : JoinedCommunitiesViewState()

    data class Results(
        val isLoggedInUser: Boolean,
        val joinedCommunities: List<DiscoverCommunity>
    ) : JoinedCommunitiesViewState()
}
