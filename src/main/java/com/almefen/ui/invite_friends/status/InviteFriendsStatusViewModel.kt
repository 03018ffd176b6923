/*
 * Drives an invite-status screen: it loads the user's friend invites into viewState, resends a
 * chosen invite and reports the outcome as a one-shot event, and fetches an account by username
 * for profile display. Each action runs through launchCoroutine on the injected dispatcher and
 * publishes with postValue, so results can come from a background thread. Load and resend failures
 * are caught and published as state or result values.
 */
package com.almefen.ui.invite_friends.status

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.entities.invite.FriendInviteInfo
import one.block.voice_domain.entities.invite.InviteStatus
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.usecases.InviteFriendsUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class InviteFriendsStatusViewModel(
    private val configManager: IConfigManager,
    private val inviteFriendsUseCase: InviteFriendsUseCase,
    private val viewProfileUseCase: ViewProfileUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Read from configManager on every access rather than cached.
     */
    val imageBaseUrl: String
        get() = configManager.defaultImageURL

    val viewState = MutableLiveData<ViewState>()

    val showProfileEvent = SingleLiveEvent<String>()
    val resendResultEvent = SingleLiveEvent<FriendInviteResendResult>()

    fun requestShowProfile(username: String) {
        launchCoroutine(coroutineDispatcher) {
            // Unlike the other actions, no catch here, so a failed lookup posts no event.
            val account = viewProfileUseCase.getVoiceAccountByUsername(username)
            showProfileEvent.postValue(account)
        }
    }

    fun loadFriendInvites() {
        launchCoroutine(coroutineDispatcher) {
            // Loading goes out first; if Loaded follows before the main thread dispatches,
            // LiveData delivers only the latest value.
            viewState.postValue(ViewState.Loading)
            try {
                val friendInvites = inviteFriendsUseCase.getFriendInvites()
                viewState.postValue(ViewState.Loaded(friendInvites))
            } catch (throwable: Throwable) {
                viewState.postValue(ViewState.Error(throwable))
            }
        }
    }

    fun resendFriendInvite(friendInvite: FriendInviteInfo) {
        launchCoroutine(coroutineDispatcher) {
            try {
                // Runs before the use case, so a blocked invite is never sent and fails through
                // the catch below.
                assertResendLimitNotExceeded(friendInvite)
                inviteFriendsUseCase.resendFriendInvite(friendInvite)
                resendResultEvent.postValue(FriendInviteResendResult(friendInvite, true))
            } catch (throwable: Throwable) {
                resendResultEvent.postValue(FriendInviteResendResult(friendInvite, false, throwable))
            }
        }
    }

    private fun assertResendLimitNotExceeded(friendInvite: FriendInviteInfo) {
        // Only SENT invites are checked; for example, SENT with canResend false throws, while any
        // other status passes whatever canResend says.
        if (friendInvite.status == InviteStatus.SENT && !friendInvite.canResend) {
            throw ResendLimitExceededException("resend clicked, but canResend is false")
        }
    }
}
