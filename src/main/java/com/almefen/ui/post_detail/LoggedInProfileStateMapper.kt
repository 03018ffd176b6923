/*
 * Extracts the network-state LiveData from a profile response, the counterpart to
 * LoggedInProfileMapper, which extracts its data.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse

internal object LoggedInProfileStateMapper : Function<SingleLiveDataResponse<Profile>?,
        LiveData<NetworkState>?> {
    /**
     * A null response maps straight to null, with no default state supplied.
     */
    override fun apply(response: SingleLiveDataResponse<Profile>?): LiveData<NetworkState>? {
        return response?.networkState
    }
}
