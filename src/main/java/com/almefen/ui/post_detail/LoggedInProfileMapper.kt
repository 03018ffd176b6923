/*
 * Extracts the profile LiveData from a single-item response that also carries a network state.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.responses.SingleLiveDataResponse

internal object LoggedInProfileMapper : Function<SingleLiveDataResponse<Profile>?,
        LiveData<Profile>?> {
    /**
     * A null response maps to null instead of an empty LiveData.
     */
    override fun apply(response: SingleLiveDataResponse<Profile>?): LiveData<Profile>? {
        return response?.data
    }
}
