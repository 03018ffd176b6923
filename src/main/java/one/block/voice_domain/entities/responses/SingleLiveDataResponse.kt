/*
 * Bundles observable data, its observable network state and a refresh callback in one value.
 */
package one.block.voice_domain.entities.responses

import androidx.lifecycle.LiveData

data class SingleLiveDataResponse<T>(val data: LiveData<T>, val networkState: LiveData<NetworkState>, val refresh: () -> Unit)
