/*
 * Drives the main screen: it logs the user out, starts and rechecks a notification checker and a
 * voice balance poll, exposes the notification status stream and answers login and feature-flag
 * queries. Logout runs in a coroutine off the main thread and reports its outcome back on Main
 * through uiEvent. onViewFullyLoaded starts both background jobs and fills notificationNotifier,
 * which stays null until that call succeeds. The recheck methods only log: failures become
 * ErrorModel entries in voiceLogger, and successes become debug lines. onCleared cancels the
 * notification checker when the ViewModel is destroyed.
 */
package one.block.voiceandroidpresentation.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.usecase_states.BuildNotificationStatusNotifyState
import one.block.voice_domain.usecase_states.CheckVoiceBalancePollState
import one.block.voice_domain.usecase_states.LogoutState
import one.block.voice_domain.usecase_states.ReCheckNotificationCheckerState
import one.block.voice_domain.usecases.HandleNotificationUseCase
import one.block.voice_domain.usecases.LogoutUseCase
import one.block.voice_domain.usecases.ViewUserStatusUseCase
import one.block.voice_domain.usecases.ViewVoiceBalanceUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import org.koin.core.component.KoinComponent

/**
 * The feature flag service is injected, but each use case is created here, so every ViewModel
 * instance owns its own set.
 */
class MainActivityViewModel(
    private val featureFlagService: VoiceFeatureFlagService,
) : BaseViewModel(), KoinComponent {
    private val logoutUseCase = LogoutUseCase()
    private val handleNotificationUseCase = HandleNotificationUseCase()
    private val viewVoiceBalanceUseCase = ViewVoiceBalanceUseCase()
    private val viewUserStatusUseCase = ViewUserStatusUseCase()

    /**
     * Written only by onLogoutInitiated, and always after switching to Dispatchers.Main.
     */
    val uiEvent = SingleLiveEvent<MenuUiEvents>()
    /**
     * Null before onViewFullyLoaded runs, and reset to null when building the notifier returns a
     * state other than SUCCESS; if that step throws, the previous value is kept, so observers must
     * handle null.
     */
    var notificationNotifier: LiveData<NotificationStatus>? = null

    fun onLogoutInitiated() {
        // coroutineErrorHandler from BaseViewModel receives anything the logout throws, and
        // viewModelScope cancels the work when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            // Runs as a child of the IO coroutine; if logout throws, await rethrows it inside the
            // Main block, and the error handler takes it.
            val result = async { logoutUseCase.logout() }

            // The result is applied on Main because uiEvent is assigned through value rather than
            // posted.
            withContext(Dispatchers.Main) {
                val logoutState = result.await()
                UseCaseLogger.logUseCaseState(logoutState)
                // Only USER_LOGGED_OUT leads to the login screen; every other LogoutState shows
                // the snackbar error.
                when (logoutState) {
                    LogoutState.USER_LOGGED_OUT -> {
                        uiEvent.value =
                            MenuUiEvents.MOVE_TO_LOGIN_SCREEN
                    }

                    else -> {
                        uiEvent.value =
                            MenuUiEvents.SHOW_SNACK_BAR_ERROR
                    }
                }
            }
        }
    }

    /**
     * Each step has its own try block, so one failure does not skip the rest: if starting the
     * notification checker throws, the voice balance poll is still started and the notifier is
     * still built.
     */
    fun onViewFullyLoaded() {
        try {
            UseCaseLogger.logUseCaseState(handleNotificationUseCase.initializeNotificationChecker())
        } catch (e: Exception) {
            handleError(e)
        }

        try {
            UseCaseLogger.logUseCaseState(viewVoiceBalanceUseCase.initializeVoiceBalancePoll())
        } catch (e: Exception) {
            handleError(e)
        }

        try {
            val buildNotificationStatusNotifyStateWrapper =
                handleNotificationUseCase.buildNotificationStatusNotify()
            UseCaseLogger.logUseCaseState(buildNotificationStatusNotifyStateWrapper.state)

            // Only a SUCCESS state publishes the wrapper's data; any other state clears the
            // notifier to null.
            notificationNotifier = when (buildNotificationStatusNotifyStateWrapper.state) {
                BuildNotificationStatusNotifyState.SUCCESS -> {
                    buildNotificationStatusNotifyStateWrapper.data
                }

                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Maps each recheck state to a log level: the two failure states write to Log.e and also send
     * an ErrorModel to voiceLogger, the two success states log at debug, and any other state is
     * ignored.
     */
    fun recheckNotificationChecker() {
        try {
            val result = handleNotificationUseCase.recheckNotificationChecker()
            UseCaseLogger.logUseCaseState(result)

            when (result) {
                ReCheckNotificationCheckerState.FAILED_STOPPED_AND_CANT_RESTART -> {
                    // The message also becomes the IllegalStateException in the ErrorModel, so the
                    // logged error carries a stack trace from this point.
                    val errorMessage = "Failed to restart notification checker!"
                    Log.e(
                        "MainAcitivityVM",
                        "recheckNotificationChecker : Checker is not running and failed to restart",
                    )
                    voiceLogger.logError(
                        ErrorModel(
                            "VM_NOTIFICATION_CHECKER_FAILED_TO_RESTARTED",
                            IllegalStateException(errorMessage),
                            errorMessage,
                        ),
                    )
                }

                ReCheckNotificationCheckerState.FAILED -> {
                    val errorMessage = "Failed to check notification checker!"
                    Log.e(
                        "MainAcitivityVM",
                        "recheckNotificationChecker : Failed to check the checker",
                    )
                    voiceLogger.logError(
                        ErrorModel(
                            "VM_NOTIFICATION_CHECKER_FAILED_TO_CHECK",
                            IllegalStateException(errorMessage),
                            errorMessage,
                        ),
                    )
                }

                ReCheckNotificationCheckerState.SUCCESS_RUNNING -> {
                    val errorMessage = "Checker is running"
                    voiceLogger.logDebug("MainAcitivityVM", "recheckNotificationChecker: $errorMessage")
                }

                ReCheckNotificationCheckerState.SUCCESS_STOPPED_AND_RESTARTED -> {
                    val errorMessage = "Checker is not running and restarted"
                    voiceLogger.logDebug("MainAcitivityVM", "recheckNotificationChecker: $errorMessage")
                }

                else -> {}
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Same state-to-log mapping as recheckNotificationChecker, but without a try block, so an
     * exception from checkVoiceBalancePollStatus reaches the caller instead of handleError.
     */
    fun recheckVoiceBalancePoll() {
        val result = viewVoiceBalanceUseCase.checkVoiceBalancePollStatus()
        UseCaseLogger.logUseCaseState(result)

        when (result) {
            CheckVoiceBalancePollState.FAILED_STOPPED_AND_CANT_RESTART -> {
                val errorMessage = "Failed to restart voice balance poll!"
                Log.e(
                    "MainAcitivityVM",
                    "checkVoiceBalancePollStatus : Poll is not running and failed to restart",
                )
                val errorModel = ErrorModel(
                    "VM_VOICE_BALANCE_POLL_FAILED_TO_RESTARTED",
                    IllegalStateException(errorMessage),
                    errorMessage,
                )
                voiceLogger.logError(errorModel)
            }

            CheckVoiceBalancePollState.FAILED -> {
                val errorMessage = "Failed to check the voice balance poll!"
                Log.e(
                    "MainAcitivityVM",
                    "checkVoiceBalancePollStatus : Poll to check the checker",
                )
                val errorModel = ErrorModel(
                    "VM_VOICE_BALANCE_POLL_FAILED_TO_CHECK",
                    IllegalStateException(errorMessage),
                    errorMessage,
                )
                voiceLogger.logError(errorModel)
            }

            CheckVoiceBalancePollState.SUCCESS_RUNNING -> {
                val errorMessage = "Poll is running"
                voiceLogger.logDebug("MainAcitivityVM", "checkVoiceBalancePollStatus: $errorMessage")
            }

            CheckVoiceBalancePollState.SUCCESS_STOPPED_AND_RESTARTED -> {
                val errorMessage = "Poll is not running and restarted"
                voiceLogger.logDebug("MainAcitivityVM", "checkVoiceBalancePollStatus: $errorMessage")
            }

            else -> {}
        }
    }

    /**
     * Only the notification checker is cancelled here; the voice balance poll started in
     * onViewFullyLoaded is not touched by this method.
     */
    override fun onCleared() {
        super.onCleared()

        handleNotificationUseCase.cancelNotificationChecker()
    }

    /**
     * The two outcomes onLogoutInitiated can report to the view.
     */
    enum class MenuUiEvents {
        MOVE_TO_LOGIN_SCREEN,
        SHOW_SNACK_BAR_ERROR,
    }

    fun hasLoggedInUser(): Boolean {
        // runBlocking blocks the calling thread until hasLoggedInUser returns, so a slow check
        // stalls the caller, including the main thread if it is called from there. The check
        // reads the database, which refuses the main thread, so it runs on the IO dispatcher.
        return runBlocking(Dispatchers.IO) {
            viewUserStatusUseCase.hasLoggedInUser()
        }
    }

    /**
     * Reads the flag from the service on every call; nothing is cached in this class.
     */
    fun isInviteFriendsStatusPageEnabled(): Boolean {
        return featureFlagService.isFeatureFlagEnabled("is-invite-a-friend-status-page-enabled")
    }
}
