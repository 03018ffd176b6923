/*
 * Drives the sign-up password screen. It generates a password on the given dispatcher and posts it
 * to generatedPassword, then moves viewState to PasswordCopied when the copy is reported.
 * completeSignUp posts CompletingSignUp and submits the password. If the feature flag is on, it
 * retries a login with the username held in VoiceSession. It then posts SignUpCompleted with the
 * login outcome. A rejected or failed submission returns the screen to PasswordCopied and rethrows
 * the error.
 */
package com.almefen.ui.sign_up.password

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecases.SignUpPasswordUseCase
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class SignUpPasswordViewModel(
    private val analyticsService: VoiceAnalyticsService,
    private val featureFlagService: VoiceFeatureFlagService,
    private val loginUtility: LegacyLoginUtility,
    private val signUpPasswordUseCase: SignUpPasswordUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val generatedPassword = MutableLiveData<String>()
    /**
     * Starts at AwaitingCopyPassword, so observers see a state before any method is called.
     */
    val viewState = MutableLiveData<ViewState>(ViewState.AwaitingCopyPassword)

    fun trackPageView() {
        val tracker = Tracker.PageTracker(Event.HSU_PASSWORD_SCREEN)
        analyticsService.track(tracker)
    }

    fun generateSecureRandomPassword() {
        launchCoroutine(coroutineDispatcher) {
            val password = signUpPasswordUseCase.generatePassword()
            generatedPassword.postValue(password)
        }
    }

    fun notifyPasswordCopied() {
        viewState.postValue(ViewState.PasswordCopied)
    }

    /**
     * Try to call sign up completed mutation, set password and then attempt
     * to auto login if the feature flag is turned on.
     * */
    fun completeSignUp(password: String) {
        launchCoroutine(coroutineDispatcher) {
            try {
                viewState.postValue(ViewState.CompletingSignUp)
                // A false result is turned into a throw so it takes the same outer catch path as
                // any other submission failure.
                val isSuccess = signUpPasswordUseCase.onContinueButtonClick(password)
                if (!isSuccess) {
                    throw Throwable("signUpComplete mutation was not successful")
                }
                val autoLoginStatus = if (!isAutoLoginEnabled()) {
                    AutoLoginStatus.NOT_ATTEMPTED
                } else {
                    // getSavedUsername runs inside this try, so a missing username becomes FAILURE
                    // instead of undoing the already completed sign-up.
                    try {
                        attemptLogin(getSavedUsername(), password)
                        AutoLoginStatus.SUCCESS
                    } catch (error: Throwable) {
                        AutoLoginStatus.FAILURE
                    }
                }
                viewState.postValue(ViewState.SignUpCompleted(autoLoginStatus = autoLoginStatus))
            } catch (error: Throwable) {
                // Inform the user that they need to copy the password again.
                viewState.postValue(ViewState.PasswordCopied)
                // Rethrown after the state is posted, so the error still leaves the coroutine.
                throw error
            }
        }
    }

    /**
     * Throws when the session holds no username; the caller maps that to AutoLoginStatus.FAILURE.
     */
    private fun getSavedUsername(): String {
        return VoiceSession.getInstance()
            .voiceAccount
            .username
            ?: throw Throwable("could not determine username chosen in sign up flow")
    }

    private fun isAutoLoginEnabled(): Boolean {
        return featureFlagService.isFeatureFlagEnabled("is-automatic-login-after-sign-up-enabled")
    }

    /**
     * Best effort login, retried a limited number of times with a delay
     * before each attempt.
     * */
    internal suspend fun attemptLogin(username: String, password: String) {
        // With 5 attempts and a 2000 ms wait before each, a login that always fails takes about 10
        // seconds plus login time. The first success returns at once.
        repeat(LOGIN_ATTEMPT_MAX) {
            delay(LOGIN_ATTEMPT_DELAY_MS)
            try {
                loginUtility.login(username, password)
                return
            } catch (error: Throwable) {
                // Swallow error to keep attempting login;
            }
        }
        throw Throwable("tried 5 times, but login is failing after sign up")
    }

    companion object {
        private const val LOGIN_ATTEMPT_MAX = 5
        private const val LOGIN_ATTEMPT_DELAY_MS = 2000L // 2 seconds.
    }
}
