/*
 * Turns stored push-notification settings into sectioned toggle rows for display, and turns an
 * edited set of rows back into settings that are saved along with a push token.
 * loadPushNotificationSettings reads the settings and posts four sections holding six rows. The
 * view edits those row objects in place, including through updateAllowNotificationValue, and then
 * passes them to saveSettings. saveSettings folds the rows into a master flag and a list of
 * disabled types. It posts LOADING, waits for the token callback, saves, and posts SUCCESS or
 * FAILED. All work runs through launchCoroutine, on the injected dispatcher with the base class's
 * error handler.
 */
package one.block.voiceandroidpresentation.viewmodels.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.settings.PushNotificationType
import one.block.voice_domain.usecase_states.PushNotificationUseCaseStates
import one.block.voice_domain.usecases.PushNotificationSettingsUseCase
import one.block.voice_domain.usecases.PushNotificationUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import one.block.voiceandroidpresentation.views.models.PushNotificationRow
import one.block.voiceandroidpresentation.views.models.PushNotificationSection
import one.block.voiceandroidpresentation.views.models.PushNotificationSectionType

internal class PushNotificationSettingsViewModel(
    private val pushNotificationSettingsUseCase: PushNotificationSettingsUseCase,
    private val pushNotificationUseCase: PushNotificationUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * The mutable holders stay private, and the view observes them only through the read-only
     * getters below.
     */
    private val pushNotificationSettingsMutableLiveData = MutableLiveData<List<PushNotificationSection>>()
    val pushNotificationSettingsLiveData: LiveData<List<PushNotificationSection>> get() = pushNotificationSettingsMutableLiveData
    private val uiStateMutableLiveData = MutableLiveData<UIState>()
    val uiStateLiveData: LiveData<UIState> get() = uiStateMutableLiveData

    /**
     * Each row's enabled state is true unless its type appears in disabledTypes, so the stored
     * settings record only the types that are switched off.
     */
    fun loadPushNotificationSettings() {
        launchCoroutine {
            val pushNotificationSettings = pushNotificationSettingsUseCase.getPushNotificationSettings()
            // This master flag is copied into every row, including the ALL row that saveSettings
            // later reads it back from.
            val allowNotifications = pushNotificationSettings.allowNotifications
            val disabledTypes = pushNotificationSettings.disabledTypes
            // postValue is used because the coroutine runs on the injected dispatcher, which may
            // not be the main thread.
            pushNotificationSettingsMutableLiveData.postValue(
                mutableListOf(
                    PushNotificationSection(
                        PushNotificationSectionType.ALL, listOf(
                            PushNotificationRow(
                                allowNotifications,
                                PushNotificationType.ALL.isNotificationEnabled(
                                    disabledTypes
                                ),
                                PushNotificationType.ALL
                            )
                        )
                    ),
                    PushNotificationSection(
                        PushNotificationSectionType.VOICE, listOf(
                            PushNotificationRow(
                                allowNotifications,
                                PushNotificationType.VOICE.isNotificationEnabled(
                                    disabledTypes
                                ),
                                PushNotificationType.VOICE
                            ),
                            PushNotificationRow(
                                allowNotifications,
                                PushNotificationType.OUTVOICE.isNotificationEnabled(
                                    disabledTypes
                                ),
                                PushNotificationType.OUTVOICE
                            )
                        )
                    ),
                    PushNotificationSection(
                        PushNotificationSectionType.COMMENTS, listOf(
                            PushNotificationRow(
                                allowNotifications,
                                PushNotificationType.REPLY.isNotificationEnabled(
                                    disabledTypes
                                ),
                                PushNotificationType.REPLY
                            ),
                            PushNotificationRow(
                                allowNotifications,
                                PushNotificationType.MENTION.isNotificationEnabled(
                                    disabledTypes
                                ),
                                PushNotificationType.MENTION
                            )
                        )
                    ),
                    PushNotificationSection(
                        PushNotificationSectionType.FOLLOWS, listOf(
                            PushNotificationRow(
                                allowNotifications,
                                PushNotificationType.FOLLOW.isNotificationEnabled(
                                    disabledTypes
                                ),
                                PushNotificationType.FOLLOW
                            )
                        )
                    )
                )
            )
        }
    }

    /**
     * The rows carry the user's edits; this method rebuilds PushNotificationSettings from them
     * rather than from the loaded settings.
     */
    fun saveSettings(pushNotificationSettings: List<PushNotificationSection>) {
        launchCoroutine {
            uiStateMutableLiveData.postValue(UIState.LOADING)
            // Stays true if the list contains no ALL row.
            var allowNotification = true
            val disabledPushNotification = mutableListOf<PushNotificationType>()

            // For example, rows ALL(allow=false), VOICE(disabled) and REPLY(enabled) give
            // allowNotification=false and a disabled list of [VOICE]. The ALL row's own enabled
            // flag is ignored.
            pushNotificationSettings.forEach { section ->
                section.rows.forEach { row ->
                    if (row.type == PushNotificationType.ALL) {
                        // If more than one ALL row is present, the last one read wins.
                        allowNotification = row.allowNotification
                    } else if (!row.isNotificationEnabled) {
                        disabledPushNotification.add(row.type)
                    }
                }
            }
            // The token arrives through a callback rather than a suspend call, so the save is
            // started in a fresh coroutine inside it.
            pushNotificationUseCase.getFirebaseRegistrationToken { token ->
                launchCoroutine {
                    val settings = PushNotificationSettings(disabledPushNotification, allowNotification)
                    // The token is passed with the settings so the save is tied to this device's
                    // registration.
                    val state = pushNotificationSettingsUseCase.savePushNotificationSettings(token, settings)
                    UseCaseLogger.logUseCaseState(state)
                    // Any other state posts nothing, so the UI is left at LOADING.
                    when (state) {
                        PushNotificationUseCaseStates.SUCCESS -> {
                            uiStateMutableLiveData.postValue(UIState.SUCCESS)
                        }
                        PushNotificationUseCaseStates.FAILED -> {
                            uiStateMutableLiveData.postValue(UIState.FAILED)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * This check takes time linear in the list size and is called once per row while building the
     * sections.
     */
    private fun PushNotificationType.isNotificationEnabled(disabledTypes: List<PushNotificationType>) = !disabledTypes.contains(this)

    /**
     * Only mutates the rows in place and posts nothing, so the change reaches saveSettings only if
     * the same row objects are passed there.
     */
    fun updateAllowNotificationValue(isChecked: Boolean, settings: List<PushNotificationSection>) {
        settings.forEach { section ->
            section.rows.forEach { row ->
                row.allowNotification = isChecked
            }
        }
    }

    /**
     * The launch is tied to viewModelScope, so it is cancelled when the ViewModel is cleared, and
     * failures go to coroutineErrorHandler.
     */
    private fun launchCoroutine(block: suspend () -> Unit) {
        viewModelScope.launch(coroutineDispatcher + coroutineErrorHandler) {
            block.invoke()
        }
    }

    /**
     * saveSettings posts LOADING first and then SUCCESS or FAILED, depending on the use-case
     * state.
     */
    enum class UIState {
        SUCCESS,
        FAILED,
        LOADING
    }
}
