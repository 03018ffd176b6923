/*
 * Handles an invite-a-friend form by validating the email, calling the invite use case with
 * trimmed values and reporting every outcome through uiEvent. The continue handler runs on the
 * injected dispatcher and posts a loading event first. It then ends with an invalid-email,
 * generic-error or next-screen event, each posted on the main thread right after a hide-loading
 * event. Button enabling is decided synchronously from the current field contents.
 */
package com.almefen.ui.invite_friends.form

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.voice_domain.usecase_states.InviteAFriendState
import one.block.voice_domain.usecases.InviteFriendsUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.utils.isValidEmail
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import org.koin.core.component.KoinComponent

class InviteFriendsFormViewModel(
    private val inviteFriendsUseCase: InviteFriendsUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel(), KoinComponent {

    val uiEvent = SingleLiveEvent<InviteFriendsFormViewState>()

    fun onContinueButtonClicked(email: String, firstName: String, lastName: String) {
        launchCoroutine(coroutineDispatcher) {
            showOrHideLoading(true)

            // Validation runs after loading is shown, so invalid input still yields
            // DISPLAY_LOADING, then HIDE_LOADING, then EMAIL_FORMAT_IS_INVALID; the email is
            // checked untrimmed but sent trimmed.
            if (!email.isValidEmail()) {
                invalidEmail()
                return@launchCoroutine
            }

            val state = inviteFriendsUseCase.inviteAFriend(
                email.trim(), firstName.trim(), lastName.trim()
            )
            // Any state other than SUCCESS maps to GENERIC_ERROR.
            when (state) {
                InviteAFriendState.SUCCESS -> moveToNextScreen()
                else -> showGenericError()
            }
        }
    }

    suspend fun invalidEmail() {
        withContext(Dispatchers.Main) {
            showOrHideLoading(false)
            uiEvent.value = InviteFriendsFormViewState.EMAIL_FORMAT_IS_INVALID
        }
    }

    fun onActivateInviteButton(email: String, firstName: String, lastName: String) {
        // Only the names are trimmed here, so an email of spaces alone counts as filled while
        // names of spaces alone do not.
        if (email.isNotEmpty() && firstName.trim().isNotEmpty() && lastName.trim().isNotEmpty()) {
            uiEvent.value = InviteFriendsFormViewState.ACTIVATE_INVITE_BUTTON
        } else {
            uiEvent.value = InviteFriendsFormViewState.UNABLE_INVITE_BUTTON
        }
    }

    suspend fun showOrHideLoading(isShown: Boolean) {
        withContext(Dispatchers.Main) {
            if (isShown) {
                uiEvent.value = InviteFriendsFormViewState.DISPLAY_LOADING
            } else {
                uiEvent.value = InviteFriendsFormViewState.HIDE_LOADING
            }
        }
    }

    suspend fun showGenericError() {
        withContext(Dispatchers.Main) {
            showOrHideLoading(false)
            uiEvent.value = InviteFriendsFormViewState.GENERIC_ERROR
        }
    }

    /**
     * Loading is hidden before the navigation event, so observers see HIDE_LOADING and then
     * MOVE_TO_NEXT_SCREEN.
     */
    suspend fun moveToNextScreen() {
        withContext(Dispatchers.Main) {
            showOrHideLoading(false)
            uiEvent.value = InviteFriendsFormViewState.MOVE_TO_NEXT_SCREEN
        }
    }
}
