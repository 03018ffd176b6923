/*
 * Wraps the repository calls behind a community's detail screen: loading the community, loading
 * its member feed with each member's image turned into a full path, and joining or leaving. Join
 * and leave never reload the member count. They adjust the caller's count locally and pair it with
 * a state, so the screen can update straight away.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.CommunityDetailState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunityDetailUseCase : KoinComponent {
    private val repository : IRepository by inject()

    suspend fun getCommunityDetail(communityId : String, communitySlug : String) : Community {
        return repository.getCommunityDetail(communityId, communitySlug)
    }

    suspend fun getCommunityMembers(communityId: String) : CommunityMemberFeed {
        val communityMemberFeed = repository.getCommunityMemberFeed(communityId)

        // A null members list returns the feed untouched. Otherwise the same feed is changed in
        // place: each non-null imageUrl is replaced by the repository's path for it, and null
        // stays null.
        communityMemberFeed.members?.forEach { member ->
            member.imageUrl = member.imageUrl?.let {
                repository.buildImagePath(it)
            }
        }

        return communityMemberFeed
    }

    /**
     * Unlike getCommunityMembers, this takes the key from pictureHash and overwrites imageUrl. A
     * member with no hash ends with a null imageUrl. It is not suspend and returns the same feed
     * object it changed.
     */
    fun initializeImages(feed: CommunityMemberFeed): CommunityMemberFeed {
        feed.members?.forEach {
            it.imageUrl = it.pictureHash?.let { imageHash ->
                buildImageLink(imageHash)
            }
        }

        return feed
    }


    suspend fun joinCommunity(
        communityId: String,
        memberCount: Int
    ): DataWrapper<Int, CommunityDetailState> {
        // For example, 10 members and a successful join give 11 with SUCCESS_JOIN. A failed join
        // returns 10 unchanged with FAILURE_JOIN.
        return if (repository.joinCommunity(communityId)) {
            return DataWrapper(memberCount + 1, CommunityDetailState.SUCCESS_JOIN)
        } else {
            DataWrapper(memberCount, CommunityDetailState.FAILURE_JOIN)
        }
    }

    fun buildImageLink(key: String): String {
        return repository.buildImagePath(key)
    }

    suspend fun unjoinCommunity(
        communityId: String,
        memberCount: Int
    ): DataWrapper<Int, CommunityDetailState> {
        // This mirrors joinCommunity: 10 becomes 9 with SUCCESS_LEAVE on success, or stays 10 with
        // FAILURE_LEAVE.
        return if (repository.unjoinCommunity(communityId)) {
            DataWrapper(memberCount - 1, CommunityDetailState.SUCCESS_LEAVE)
        } else {
            DataWrapper(memberCount, CommunityDetailState.FAILURE_LEAVE)
        }
    }
}
