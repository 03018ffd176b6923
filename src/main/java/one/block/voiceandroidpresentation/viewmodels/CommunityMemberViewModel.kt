/*
 * Supplies a paged member list for one community, filtered by the role built from memberType, plus
 * a loading/success flag. loadCommunityMembers hands backgroundScope to the use case and replaces
 * members with the LiveData it returns.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.usecase_states.CommunityMemberUseCase

class CommunityMemberViewModel(
    private val communityId: String,
    private val memberType: Int,
    private val communityMemberUseCase: CommunityMemberUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in backgroundScope.
     */
    private val viewModelJob = SupervisorJob()
    private val backgroundScope = CoroutineScope(
        Dispatchers.IO + viewModelJob + getCoroutineErrorHandler()
    )

    enum class ViewState { LOADING, SUCCESS }

    private val _viewState = MutableLiveData<ViewState>().apply {
        value = ViewState.LOADING
    }

    val viewState: LiveData<ViewState>
        get() = _viewState

    fun dataLoadedSuccessfully() {
        // Sets value directly, so callers must be on the main thread.
        _viewState.value = ViewState.SUCCESS
    }

    /**
     * Set only by loadCommunityMembers; reading it earlier, e.g. through needsRefresh, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var members: LiveData<PagedList<UserList>>

    fun loadCommunityMembers() {
        val request = CoroutineScopeRequest(backgroundScope)
        members = communityMemberUseCase.getCommunityMemberData(
            request,
            communityId,
            CommunityRoleV1.fromValue(memberType)
        )
    }

    fun needsRefresh(): Boolean {
        // Refresh if the items are empty
        return members.value?.isEmpty() ?: false
    }

    fun refresh() {
        // Replaces members with a new LiveData, so observers of the old instance must observe the
        // new one.
        loadCommunityMembers()
    }
}
