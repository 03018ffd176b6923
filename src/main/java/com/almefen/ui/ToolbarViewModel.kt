/*
 * Reads one boolean feature flag from VoiceFeatureFlagService and maps it to one of two
 * FeatureFlagState values, which observers of navDrawerLiveData pick up.
 */
package com.almefen.ui

import androidx.lifecycle.MutableLiveData
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.usecase_states.FeatureFlagState
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

/**
 * Decides the navigation drawer state from the community code feature flag.
 */

class ToolbarViewModel(
    private val launchDarklyService: VoiceFeatureFlagService,
    internal val navDrawerLiveData: MutableLiveData<FeatureFlagState>
) : BaseViewModel() {

    /**
     * Each call reads the flag again and posts a fresh state, so calling it repeatedly keeps the
     * LiveData in step with the flag service.
     */
    fun determineNavDrawerState() {
        if (launchDarklyService.isFeatureFlagEnabled(
                key = "is_community_code_enabled"
            )
        ) {
            // postValue can be called from any thread; the value reaches observers on the main
            // thread, and only the last of several quick posts is delivered.
            navDrawerLiveData.postValue(FeatureFlagState.COMMUNITY_CODE_ENABLED)
        } else {
            navDrawerLiveData.postValue(FeatureFlagState.COMMUNITY_CODE_DISABLED)
        }
    }
}
