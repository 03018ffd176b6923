/*
 * Runs the login screen's password sign-in and reports every step to the screen as one-shot values
 * on uiEvent. A submit launches one coroutine on the IO dispatcher. It checks the username, then
 * validates the password and converts it to voice keys. If needed it authorizes the device, then
 * stores the session permanently. Each outcome hops to the Main dispatcher to hide loading and
 * emit a result event. Every failure after the password step clears the voice session first. The
 * only state kept between submits is the wrong-credential counter.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.usecase_states.PasswordLoginState
import one.block.voice_domain.usecases.PasswordLoginUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import org.koin.core.component.KoinComponent

internal class LoginInputEmailViewModel : BaseViewModel(), KoinComponent {

    private val passwordLoginUseCase: PasswordLoginUseCase = PasswordLoginUseCase()
    val uiEvent = SingleLiveEvent<LoginScreenUiEvents>()

    /**
     * Counts wrong-credential results across submits; it is reset to zero only when it reaches
     * three, not on success.
     */
    private var passwordFailedCount = 0

    /**
     * Only emptiness is checked, so a username or password of spaces still enables the button.
     */
    fun onActivateSubmitButton(username: String, password: String) {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            uiEvent.value = LoginScreenUiEvents.ACTIVATE_LOGIN_BUTTON
        } else {
            uiEvent.value = LoginScreenUiEvents.UNABLE_LOGIN_BUTTON
        }
    }

    fun onSubmitPasswordActivated(username: String, password: String) {
        // All uiEvent assignments in this flow run inside withContext(Dispatchers.Main), while the
        // use case calls stay on IO.
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            startLoadingState()

            passwordLoginUseCase.verifyUsername(username).let {
                UseCaseLogger.logUseCaseState(it)
                // UNKNOWN is reported to the user the same way as a badly formatted username.
                if (it == PasswordLoginState.UNKNOWN || it == PasswordLoginState.USERNAME_FORMAT_IS_INVALID) {
                    // These two events are set on Main like the rest. HIDE_LOADING is set first
                    // so the loading state is closed before the error.
                    withContext(Dispatchers.Main) {
                        uiEvent.value = LoginScreenUiEvents.HIDE_LOADING
                        uiEvent.value = LoginScreenUiEvents.USERNAME_FORMAT_IS_INVALID
                    }
                    return@launch
                }
            }

            // The run block evaluates to the device-authorization outcome, which the also block
            // below acts on; every other password result leaves the coroutine early.
            passwordLoginUseCase.validatePasswordAndConvertToVoiceKeys(password).run {
                UseCaseLogger.logUseCaseState(this)
                when {
                    this == PasswordLoginState.PASSWORD_FORMAT_IS_INVALID -> {
                        toInvalidPasswordState()
                        return@launch
                    }

                    this == PasswordLoginState.WRONG_CREDENTIAL -> {
                        toWrongCredentialState()
                        return@launch
                    }

                    else -> {
                        when (this) {
                            PasswordLoginState.PASSWORD_CONVERTED_TO_VOICE_KEYS_HARDWARE_PASSWORD_READY_TO_BE_AUTHORIZED ->
                                passwordLoginUseCase.authorizeDeviceForAuthentication()
                            // A hardware password that is already present is treated as an
                            // authorized device, so authorization is skipped and the flow goes
                            // straight to storing the session.
                            PasswordLoginState.HARDWARE_PASSWORD_ALREADY_ADDED -> PasswordLoginState.DEVICE_AUTHORIZED
                            else -> {
                                // Any other conversion result ends the attempt without clearing
                                // the session, unlike the failures after authorization.
                                stopLoadingAndShowGenericError()
                                return@launch
                            }
                        }
                    }
                }
            }.also { authDeviceActionState ->
                if (authDeviceActionState == PasswordLoginState.DEVICE_AUTHORIZED) {
                    passwordLoginUseCase.storeVoiceSessionIntoRepositoryPermanently().let {
                        UseCaseLogger.logUseCaseState(it)
                        if (it == PasswordLoginState.VOICE_ACCOUNT_STORED_PERMANENTLY_SUCCESSFUL) {

                            // The balance result is only logged; it does not affect the login
                            UseCaseLogger.logUseCaseState(passwordLoginUseCase.getUserBalance())
                            // The result of this registration is not checked; success is shown
                            // whatever it returns.
                            passwordLoginUseCase.registerCustomerServiceUser(username)

                            toPasswordSubmittedSuccessfulState()
                            return@launch
                        } else {
                            // Storing failed, so the session built so far is cleared before the
                            // error is shown.
                            passwordLoginUseCase.cleanVoiceSessionOnFailing()
                            stopLoadingAndShowGenericError()
                            return@launch
                        }
                    }
                } else {
                    passwordLoginUseCase.cleanVoiceSessionOnFailing()
                    stopLoadingAndShowGenericError()
                    return@launch
                }
            }
        }
    }

    private suspend fun toPasswordSubmittedSuccessfulState() {
        withContext(Dispatchers.Main) {
            uiEvent.value = LoginScreenUiEvents.HIDE_LOADING
            uiEvent.value = LoginScreenUiEvents.PASSWORD_SUBMITTED
        }
    }

    private suspend fun toWrongCredentialState() {
        withContext(Dispatchers.Main) {
            uiEvent.value = LoginScreenUiEvents.HIDE_LOADING
            // The counter is incremented before the match. For example, the first and second wrong
            // passwords give 1 and 2 and the softer error. The third gives 3, emits
            // WRONG_CREDENTIAL_ERROR and resets the counter, so a fourth wrong password counts as
            // 1 again.
            when (++passwordFailedCount) {
                3 -> {
                    passwordFailedCount = 0
                    uiEvent.value = LoginScreenUiEvents.WRONG_CREDENTIAL_ERROR
                }
                else -> {
                    uiEvent.value = LoginScreenUiEvents.WRONG_CREDENTIAL_LESS_THAN_THRESHOLD_ERROR
                }
            }
        }
    }

    private suspend fun toInvalidPasswordState() {
        withContext(Dispatchers.Main) {
            uiEvent.value = LoginScreenUiEvents.HIDE_LOADING
            uiEvent.value = LoginScreenUiEvents.PASSWORD_INVALID
        }
    }

    private suspend fun startLoadingState() {
        withContext(Dispatchers.Main) {
            uiEvent.value = LoginScreenUiEvents.DISPLAY_LOADING
        }
    }

    private suspend fun stopLoadingAndShowGenericError() {
        withContext(Dispatchers.Main) {
            uiEvent.value = LoginScreenUiEvents.HIDE_LOADING
            uiEvent.value = LoginScreenUiEvents.GENERIC_ERROR
        }
    }

    /**
     * Each outcome path emits HIDE_LOADING before its result event, so the screen can close the
     * loader before it reacts to the result.
     */
    internal enum class LoginScreenUiEvents {
        MOVE_TO_SIGN_UP_SCREEN,
        USERNAME_FORMAT_IS_INVALID,
        DISPLAY_LOADING,
        HIDE_LOADING,
        PASSWORD_SUBMITTED,
        PASSWORD_INVALID,
        WRONG_CREDENTIAL_LESS_THAN_THRESHOLD_ERROR,
        WRONG_CREDENTIAL_ERROR,
        GENERIC_ERROR,
        ACTIVATE_LOGIN_BUTTON,
        UNABLE_LOGIN_BUTTON
    }

    /**
     * Records a page view for the login screen through the analytics logger inherited from
     * BaseViewModel.
     */
    public override fun triggerPageViewEvent() {
        voiceAnalyticsLogger.track(Tracker.PageTracker(Event.HSU_LOGIN_SCREEN))
    }
}
