/*
 * Asks the invite-friends use case how many invites remain and publishes the count to the UI. The
 * work runs on the injected dispatcher. A flag is true while the request runs, and the count is
 * sent once as a single-shot event.
 */
package com.almefen.ui.invite_friends.summary

import androidx.lifecycle.MutableLiveData
import one.block.voice_domain.usecases.InviteFriendsUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher

class InviteFriendsSummaryViewModel(
    private val inviteFriendsUseCase: InviteFriendsUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val isLoadingRemainingInvites = MutableLiveData<Boolean>(false)
    val remainingInvitesLoadedEvent = SingleLiveEvent<Int>()

    fun loadRemainingInvites() {
        launchCoroutine(coroutineDispatcher) {
            // The finally block clears the flag even when getRemainingInvites throws or the
            // coroutine is cancelled, so a failed request does not leave it stuck at true. No
            // event is posted in that case.
            try {
                isLoadingRemainingInvites.postValue(true)
                val remainingInvites = inviteFriendsUseCase.getRemainingInvites()
                remainingInvitesLoadedEvent.postValue(remainingInvites)
            } finally {
                isLoadingRemainingInvites.postValue(false)
            }
        }
    }
}
