/*
 * Builds the list of settings entries shown on the settings screen and posts it for observers. Two
 * entries appear only when their feature flags are enabled. The push-notification entry is always
 * added last. Each entry pairs a string resource with the SettingsType the screen acts on.
 */
package one.block.voiceandroidpresentation.viewmodels.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.settings.Settings
import one.block.voice_domain.entities.settings.SettingsType
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

internal class SettingsViewModel(
    private val featureFlagService: VoiceFeatureFlagService
) : BaseViewModel() {

    private val settingsMutableLiveData = MutableLiveData<List<Settings>>()
    val settingsLiveData: LiveData<List<Settings>> get() = settingsMutableLiveData

    /**
     * The list is built in a fixed order: bio, mute, then push. For example, with only the mute
     * flag enabled, the list is [MUTE_USER, PUSH_NOTIFICATION].
     */
    fun loadSupportedSettings() {
        settingsMutableLiveData.postValue(
            mutableListOf<Settings>().also { settingsList ->
                if (isEditProfileBioSupported()) {
                    settingsList.add(Settings(R.string.edit_profile_settings_item, SettingsType.EDIT_BIO))
                }
                if (isMuteUserSupported()) {
                    settingsList.add(Settings(R.string.mute_user_settings_item, SettingsType.MUTE_USER))
                }
                settingsList.add(Settings(R.string.push_notification_settings_item, SettingsType.PUSH_NOTIFICATION))
            }
        )
    }

    /**
     * Each flag is read at the moment loadSupportedSettings runs, so flag changes show only after
     * it is called again.
     */
    private fun isMuteUserSupported() = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")

    private fun isEditProfileBioSupported() = featureFlagService.isFeatureFlagEnabled("is_edit_user_bio_enabled")
}
