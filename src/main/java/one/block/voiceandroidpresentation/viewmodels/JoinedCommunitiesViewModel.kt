/*
 * Loads the communities an account has joined and exposes loading and results through one LiveData
 * view state. loadJoinedCommunities posts Loading, decides whether the account is the logged-in
 * user, then either fetches that user's communities directly or resolves the profile first, and
 * posts Results tagged with that flag.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import one.block.voice_domain.usecases.JoinedCommunitiesUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.views.fragments.profile.joined_communities.JoinedCommunitiesViewState

class JoinedCommunitiesViewModel(
    private val joinedCommunitiesUseCase: JoinedCommunitiesUseCase,
    private val viewProfileUseCase: ViewProfileUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val viewState = MutableLiveData<JoinedCommunitiesViewState>(JoinedCommunitiesViewState.Loading)

    fun loadJoinedCommunities(accountName: String) {
        launchCoroutine {
            // postValue is used because the injected dispatcher may not be the main thread.
            viewState.postValue(JoinedCommunitiesViewState.Loading)
            // An empty account name stands for the logged-in user
            val loggedInUser =
                accountName.isEmpty() || viewProfileUseCase.getLoggedInUserAccount().account == accountName
            val joinedCommunities = if (loggedInUser) {
                joinedCommunitiesUseCase.getJoinedCommunitiesForLoggedInUser()
            } else {
                // Other accounts are looked up by username taken from their profile, not by the
                // account name itself.
                val user = viewProfileUseCase.getUserProfile(accountName)
                joinedCommunitiesUseCase.getJoinedCommunitiesForUser(user.username)
            }
            viewState.postValue(JoinedCommunitiesViewState.Results(loggedInUser, joinedCommunities))
        }
    }

    private fun launchCoroutine(
        coroutine: suspend () -> Unit
    ) {
        // Every launched block runs on the injected dispatcher, and its failures go to
        // coroutineErrorHandler.
        viewModelScope.launch(coroutineDispatcher + coroutineErrorHandler) {
            coroutine()
        }
    }
}
