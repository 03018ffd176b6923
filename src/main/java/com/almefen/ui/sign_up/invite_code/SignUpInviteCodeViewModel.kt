package com.almefen.ui.sign_up.invite_code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.usecase_states.SignUpInviteCodeState
import one.block.voice_domain.usecases.SignUpInviteCodeUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

/**
 * Checks an invite code and tells the screen which sign-up step comes next, or why the code was
 * refused.
 */
class SignUpInviteCodeViewModel(
  private val analyticsService: VoiceAnalyticsService,
  private val configManager: IConfigManager,
  private val signUpInviteCodeUseCase: SignUpInviteCodeUseCase,
  private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

  private val loading = MutableLiveData(false)
  val navEvent = SingleLiveEvent<NavigationEvent>()

  /**
   * Where people without an invite can ask for one.
   */
  val requestAccessUrl: String
    get() = configManager.requestAccessURL

  fun isLoading(): LiveData<Boolean> = loading

  fun trackPageView() {
    analyticsService.track(Tracker.PageTracker(Event.HSU_INVITE_CODE_SCREEN))
  }

  /**
   * A failed request goes to errorEntityLiveData; loading ends either way.
   */
  fun checkFriendInviteCode(code: String) = launchCoroutine(coroutineDispatcher) {
    loading.postValue(true)
    try {
      navEvent.postValue(toNavigationEvent(signUpInviteCodeUseCase.verifyInviteCode(code).useCaseState))
    } finally {
      loading.postValue(false)
    }
  }

  /**
   * A code the server does not know (UNKNOWN) is refused like an invalid one.
   */
  private fun toNavigationEvent(state: SignUpInviteCodeState): NavigationEvent =
    when (state) {
      SignUpInviteCodeState.NEXT_SCREEN -> NavigationEvent.FULL_NAME_SCREEN
      SignUpInviteCodeState.ENROLLMENT_SCREEN -> NavigationEvent.SELFIE_SCREEN
      SignUpInviteCodeState.COMPLETE_SCREEN -> NavigationEvent.USERNAME_SCREEN
      SignUpInviteCodeState.CONFIRMED_DUPLICATE -> NavigationEvent.CONFIRMED_DUPLICATE_SCREEN
      SignUpInviteCodeState.POSSIBLE_DUPLICATE -> NavigationEvent.POSSIBLE_DUPLICATE_SCREEN
      SignUpInviteCodeState.ALREADY_SIGNED_UP -> NavigationEvent.ALREADY_USED_INVITE_CODE_MODAL
      SignUpInviteCodeState.EXPIRED_CODE -> NavigationEvent.EXPIRED_INVITE_CODE_MODAL
      SignUpInviteCodeState.INVALID_CODE, SignUpInviteCodeState.UNKNOWN -> NavigationEvent.INVALID_INVITE_CODE_MODAL
    }
}
