/*
 * Passes community member queries to a Koin-injected repository and returns its paged LiveData
 * unchanged.
 */
package one.block.voice_domain.usecase_states

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunityMemberUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first use, so a repository binding must be registered before
     * getCommunityMemberData runs.
     */
    private val repository: IRepository by inject()

    /**
     * Get the data needed by the view
     */
    fun getCommunityMemberData(
        request: CoroutineScopeRequest,
        communityId: String,
        membersType: CommunityRoleV1?
    ): LiveData<PagedList<UserList>> {
        // A null membersType is forwarded as-is, together with the caller's scope request.
        return repository.getCommunityMemberDetails(communityId, membersType, request)
    }
}
