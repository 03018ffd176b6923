/*
 * Loads the next page of an account's listening list from the network when a paged list shows its
 * last item, and reports progress through networkState. Each load runs in the shared coroutine
 * scope: it reads how many listening profiles are already stored, passes that count to the network
 * call, then writes the returned profiles to disk and updates which accounts the logged-in user
 * listens to.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.interfaces.INetworkDataSource

internal class ListeningListBoundaryCallback(
    val account: String,
    val networkDataSource: INetworkDataSource,
    val diskDataSource: IDiskDataSource,
    val coroutineScope: CoroutineScope
) : PagedList.BoundaryCallback<ListeningListenerProfile>() {

    /**
     * Goes through LOADING, then either EMPTY or FINISHED, once per end-of-list load; postValue
     * allows updates from background threads.
     */
    val networkState = MutableLiveData<NetworkState>()

    override fun onItemAtEndLoaded(itemAtEnd: ListeningListenerProfile) {
        coroutineScope.launch {
            networkState.postValue(NetworkState.LOADING)
            // The stored count is passed to the network call, so each request builds on what is
            // already on disk.
            val listeningCount = diskDataSource.getListeningCountByAccount(account)
            val listeningList = networkDataSource.getListeningList(account, listeningCount)

            if (listeningList.isEmpty()) {
                networkState.postValue(NetworkState.EMPTY)
                // Cancelling the whole scope means any later onItemAtEndLoaded calls launch
                // nothing, so loading stops for good once a page comes back empty.
                coroutineScope.cancel()
            } else {
                networkState.postValue(NetworkState.FINISHED)
                diskDataSource.updateListeningProfile(
                    account,
                    listeningList.map {
                        it.profile
                    }
                )
                // Each profile's flag adds the account to, or removes it from, the logged-in
                // user's listening set on disk.
                listeningList.forEach {
                    if (it.isBeingListenedByLoggedInUser) {
                        diskDataSource.addAccountListening(it.profile.account)
                    } else {
                        diskDataSource.removeAccountListening(it.profile.account)
                    }
                }
            }
        }
    }
}
