/*
 * Extends BaseViewModel without adding state; its one method takes a community id.
 */
package one.block.voiceandroidpresentation.viewmodels

class CommunityFeedViewModel : BaseViewModel() {

    fun setupWithCommunityId(communityId: String) {
    }
}
