/*
 * Callback the leave sheet calls with the community's id and member count.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

interface LeaveCommunityClickListener {
    fun onLeaveClick(communityId: String, memberCount: Int)
}
