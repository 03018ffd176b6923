/*
 * Checks a typed full name and, if it is accepted, starts the human sign-up through the use case,
 * reporting progress through viewState. A rejected name fires invalidInputEvent and leaves
 * viewState unchanged. An accepted name moves the state to LOADING, then to COMPLETED on a SUCCESS
 * result, or back to AWAITING_NAME_INPUT on any other result or thrown error, which is then
 * rethrown. The work runs on the injected dispatcher, so state updates use postValue.
 */
package com.almefen.ui.sign_up.full_name

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.usecase_states.SignUpNameAndTermState
import one.block.voice_domain.usecases.SignUpNameAndTermUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class SignUpFullNameViewModel(
  private val analyticsService: VoiceAnalyticsService,
  private val signUpNameAndTermsUseCase: SignUpNameAndTermUseCase,
  private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

  companion object {
    // ^[a-zA-Z]+(?: +[a-zA-Z.'-]+)+$
    // break down:
    // ^ start of text
    // [a-zA-Z]+ group of characters from a-zA-Z
    // (?: +[a-zA-Z.'-]+)+ non-capturing group of spaces and characters
    // $ end of string
    private val fullNameRegex = "^[a-zA-Z]+(?: +[a-zA-Z.'-]+)+\$".toRegex()
  }

  val viewState = MutableLiveData(ViewState.AWAITING_NAME_INPUT)
  val invalidInputEvent = SingleLiveEvent<Unit>()

  fun trackPageView() {
    analyticsService.track(Tracker.PageTracker(Event.HSU_NAME_TERMS_SCREEN))
  }

  fun startSignUpWithName(
    fullName: String
  ) = launchCoroutine(coroutineDispatcher) {
    if (!isValidFullName(fullName)) {
      invalidInputEvent.postCall()
      return@launchCoroutine
    }

    viewState.postValue(ViewState.LOADING)
    try {
      // Age and terms affirmation are always sent as true.
      val signUpState = signUpNameAndTermsUseCase
          .humanSignUpStart(fullName, ageAffirmed = true, termsAffirmed = true)
      // A non-SUCCESS result becomes a throwable so it shares the catch path that restores the
      // input state.
      if (signUpState != SignUpNameAndTermState.SUCCESS) {
        throw Throwable("sign up start was not successful")
      }
      viewState.postValue(ViewState.COMPLETED)
    } catch (throwable: Throwable) {
      viewState.postValue(ViewState.AWAITING_NAME_INPUT)
      // Rethrown after the reset, so the failure still leaves this block.
      throw throwable
    }
  }

  private fun isValidFullName(
    name: String
  ): Boolean {
    // Length limits are inclusive and checked before the regex: 3 to 30 characters, so "Al B"
    // passes the length checks.
    if (name.length < 3) return false
    if (name.length > 30) return false
    return name.matches(fullNameRegex)
  }
}
