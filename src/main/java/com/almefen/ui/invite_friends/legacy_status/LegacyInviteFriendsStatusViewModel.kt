/*
 * Fetches the remaining invite count on the injected dispatcher and publishes it as a Loaded
 * state, which the fragment observes.
 */
package com.almefen.ui.invite_friends.legacy_status

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.usecases.InviteFriendsUseCase
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class LegacyInviteFriendsStatusViewModel(
    private val inviteFriendsUseCase: InviteFriendsUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Starts as Loading, so the screen is disabled before any fetch completes.
     */
    val viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.Loading)

    fun loadRemainingInviteCount() {
        launchCoroutine(coroutineDispatcher) {
            val remainingInviteCount = inviteFriendsUseCase.getRemainingInvites()
            // postValue can be called from any thread, which matters because the dispatcher may
            // not be the main one.
            viewState.postValue(ViewState.Loaded(remainingInviteCount))
        }
    }
}
