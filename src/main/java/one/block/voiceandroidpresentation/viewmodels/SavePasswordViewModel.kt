/*
 * Lets the user get a generated password, save it and then sign in with it. A password is made on
 * creation and posted to generatedPassword. onSignInClicked saves the password with the token. On
 * success it logs in: username check, password check with conversion to voice keys, device
 * authorization, permanent session storage, balance lookup and customer service registration. Each
 * outcome goes to uiStateEvents on the main thread.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import one.block.voice_domain.usecase_states.PasswordLoginState
import one.block.voice_domain.usecase_states.UpdatePasswordState
import one.block.voice_domain.usecases.PasswordLoginUseCase
import one.block.voice_domain.usecases.SavePasswordUseCase
import one.block.voice_domain.utilities.UseCaseLogger.logUseCaseState
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class SavePasswordViewModel : BaseViewModel() {
    private val savePasswordUseCase = SavePasswordUseCase()
    private val passwordLoginUseCase = PasswordLoginUseCase()

    /**
     * FAILED means saving the password failed, while LOGIN_FAILED means the save worked but a
     * later login step was rejected.
     */
    enum class UiState {
        LOADING, SUCCESS, FAILED, LOGIN_FAILED
    }

    val generatedPassword = MutableLiveData<String>()
    val uiStateEvents = SingleLiveEvent<UiState>()

    init {
        // Runs at construction so a password can be shown without a UI request; it arrives later
        // because postValue is asynchronous.
        generateSecureRandomPassword()
    }

    fun generateSecureRandomPassword() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            val password = savePasswordUseCase.generatePassword()
            // postValue is used because this runs on an IO thread, where setting LiveData.value
            // directly is not allowed.
            generatedPassword.postValue(password)
        }
    }

    /**
     * The Job is returned so the caller can wait for or cancel the whole save-and-login sequence.
     */
    fun onSignInClicked(password: String, passwordToken: String): Job {
        return viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            updateUiState(UiState.LOADING)

            with(savePasswordUseCase.updatePassword(password, passwordToken)) {
                logUseCaseState(this.state)
                when (state) {
                    UpdatePasswordState.SUCCESS -> {
                        // The SUCCESS state carries the updated account's username.
                        val username = data.username
                        loginWithUserName(username).let {
                            // Only these two states stop the flow; any other result from
                            // verifyUsername continues to the password step.
                            if(it == PasswordLoginState.USERNAME_FORMAT_IS_INVALID || it == PasswordLoginState.UNKNOWN) {
                                updateUiState(UiState.LOGIN_FAILED)
                                return@launch
                            }
                        }
                        // also keeps the state for finishLoginProcess, which decides on all states
                        // except the two rejected here.
                        val passwordLoginState = loginWithPassword(password).also {
                            if(it == PasswordLoginState.PASSWORD_FORMAT_IS_INVALID || it == PasswordLoginState.WRONG_CREDENTIAL) {
                                updateUiState(UiState.LOGIN_FAILED)
                                return@launch
                            }
                        }
                        finishLoginProcess(username, passwordLoginState)
                    }

                    else -> {
                        updateUiState(UiState.FAILED)
                    }
                }
            }
        }
    }

    private suspend fun finishLoginProcess(username: String, passwordLoginState: PasswordLoginState) {
        // For example, HARDWARE_PASSWORD_ALREADY_ADDED skips authorizeDeviceForAuthentication and
        // goes straight to storing the session. Other states report LOGIN_FAILED without calling
        // cleanVoiceSessionOnFailing.
        val authorizationState = when (passwordLoginState) {
            PasswordLoginState.PASSWORD_CONVERTED_TO_VOICE_KEYS_HARDWARE_PASSWORD_READY_TO_BE_AUTHORIZED ->
                passwordLoginUseCase.authorizeDeviceForAuthentication()
            // An already added hardware password counts as an authorized device
            PasswordLoginState.HARDWARE_PASSWORD_ALREADY_ADDED -> PasswordLoginState.DEVICE_AUTHORIZED
            else -> {
                updateUiState(UiState.LOGIN_FAILED)
                return
            }
        }
        with(authorizationState) {
            if (this == PasswordLoginState.DEVICE_AUTHORIZED) {
                with(passwordLoginUseCase.storeVoiceSessionIntoRepositoryPermanently()) {
                    logUseCaseState(this)
                    if (this == PasswordLoginState.VOICE_ACCOUNT_STORED_PERMANENTLY_SUCCESSFUL) {
                        // The balance result is only logged and does not change the outcome.
                        passwordLoginUseCase.getUserBalance().apply {
                            logUseCaseState(this)
                        }
                        passwordLoginUseCase.registerCustomerServiceUser(username)
                        updateUiState(UiState.SUCCESS)
                        return
                    }
                }
            }
            // Reached when authorization did not give DEVICE_AUTHORIZED or permanent storage
            // failed, so the session is cleared before the failure is reported.
            passwordLoginUseCase.cleanVoiceSessionOnFailing()
            updateUiState(UiState.LOGIN_FAILED)
        }
    }

    private suspend fun loginWithUserName(username: String): PasswordLoginState {
        with(passwordLoginUseCase.verifyUsername(username)) {
            logUseCaseState(this)
            return this
        }
    }

    private suspend fun loginWithPassword(password: String): PasswordLoginState {
        with(passwordLoginUseCase.validatePasswordAndConvertToVoiceKeys(password)) {
            logUseCaseState(this)
            return this
        }
    }

    /**
     * Switches to Main because LiveData.value may only be set there; suspending until it is set
     * keeps LOADING ahead of the final state.
     */
    private suspend fun updateUiState(state: UiState) {
        withContext(Dispatchers.Main) {
            uiStateEvents.value = state
        }
    }
}
