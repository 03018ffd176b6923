/*
 * Drives the selfie step of human sign-up. It reports progress through isLoading and results
 * through two one-shot events. initializeJalvoLia wraps the SDK's callback-based setup in a
 * coroutine with a time limit. startEnrollment fetches a session token, runs a session through the
 * wrapper service, and passes a successful result to completeEnrollment. Both launch on the
 * injected dispatcher and use postValue, so updates are safe off the main thread.
 */
package com.almefen.ui.sign_up.selfie

import android.content.Context

import androidx.lifecycle.MutableLiveData

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withTimeout

import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.usecases.JalvoliaSessionUseCase
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class SignUpSelfieViewModel(
    private val analyticsService: VoiceAnalyticsService,
    internal val jalvoLiaSessionUseCase: JalvoliaSessionUseCase,
    private val jalvoLiaWrapperService: JalvoLiaWrapperService,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Each operation sets this to true at its start and clears it in a finally block, so it resets
     * on success, failure or cancellation.
     */
    val isLoading = MutableLiveData(false)
    /**
     * Checked before the enrolled flag, so it fires even when enrolled is also true.
     */
    val possibleDuplicateEvent = SingleLiveEvent<Unit>()
    val humanSignUpEnrollmentSucceededEvent = SingleLiveEvent<Unit>()

    fun trackPageView() {
        analyticsService.track(Tracker.PageTracker(Event.HSU_SELFIE_SCREEN))
    }

    fun initializeJalvoLia() {
        launchCoroutine(coroutineDispatcher) {
            isLoading.postValue(true)
            try {
                // If neither callback fires within 60000 ms, withTimeout throws a
                // TimeoutCancellationException, and the catch below logs it like a failure.
                withTimeout(60000) {
                    // The success callback resumes with Unit, and the failure callback resumes
                    // with a Throwable that is thrown at this suspension point.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        with(jalvoLiaSessionUseCase) {
                            initializeJalvoliaSDK(
                                { continuation.resume(Unit) },
                                { continuation.resumeWithException(Throwable("initialization failed")) }
                            )
                        }
                    }
                }
            } catch (throwable: Throwable) {
                logJalvoLiaInitializationError()
                // Rethrown after logging so the failure still leaves the coroutine.
                throw throwable
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Logs a fixed error model; in this class it is called only from the catch in
     * initializeJalvoLia.
     */
    internal fun logJalvoLiaInitializationError() {
        ErrorManager.logError(
            ErrorModel(
                "JALVOLIA_SDK_INITIALIZATION_ERROR",
                Throwable("Setting up firebase remote config failed!"),
                "Initialization of Jalvolia SDK failed!"
            )
        )
    }

    fun startEnrollment(context: Context) {
        launchCoroutine(coroutineDispatcher) {
            isLoading.postValue(true)
            try {
                val humanSignUpSessionToken = jalvoLiaSessionUseCase.getHumanSignUpSessionToken()
                val jalvoLiaResult = jalvoLiaWrapperService.launchJalvoLiaSession(
                    context,
                    humanSignUpSessionToken
                )
                // Timeout and UserCancelled fire no event and only end loading. Error rethrows the
                // session's own error.
                when (jalvoLiaResult) {
                    is JalvoLiaSessionResult.Success -> {
                        completeEnrollment(jalvoLiaResult)
                    }

                    is JalvoLiaSessionResult.Error -> throw jalvoLiaResult.error

                    is JalvoLiaSessionResult.Timeout -> {}
                    is JalvoLiaSessionResult.UserCancelled -> {}
                }
            } finally {
                // There is no catch here, so exceptions from the token fetch, the session or the
                // enrollment propagate once loading is cleared.
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Sends the session's zoomResult and zoomCallback for enrollment, then picks exactly one
     * outcome. For example, possibleDuplicate true with enrolled true posts only
     * possibleDuplicateEvent. Both false throws.
     */
    internal suspend fun completeEnrollment(jalvoLiaResult: JalvoLiaSessionResult.Success) {
        val enrollmentResult =
            jalvoLiaSessionUseCase.humanSignUpEnrollment(
                jalvoLiaResult.zoomResult, jalvoLiaResult.zoomCallback
            )
        if (enrollmentResult.possibleDuplicate) {
            possibleDuplicateEvent.postCall()
        } else if (enrollmentResult.enrolled) {
            humanSignUpEnrollmentSucceededEvent.postCall()
        } else {
            throw Throwable("sign up enrollment was not successful")
        }
    }
}
