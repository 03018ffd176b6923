/*
 * Extends a disk-backed paged list of one account's listeners when paging reaches the last loaded
 * item. It fetches the next batch from the network, using the count of listeners already on disk
 * as the offset. It then saves their profiles to disk and records which of them the logged-in user
 * is listening to. Progress is published through networkState, and an empty batch cancels the
 * coroutine scope.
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

class ListenerListBoundaryCallback(
    val account: String,
    val networkDataSource: INetworkDataSource,
    val diskDataSource: IDiskDataSource,
    private val coroutineScope: CoroutineScope
) : PagedList.BoundaryCallback<ListeningListenerProfile>() {

    /**
     * Set to LOADING at the start of each fetch, then to EMPTY or FINISHED; postValue allows these
     * updates from the coroutine's thread.
     */
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Fetches the next listeners from the network, starting after those
     * already on disk, and writes their profiles to the disk.
     */
    override fun onItemAtEndLoaded(itemAtEnd: ListeningListenerProfile) {
        coroutineScope.launch {
            networkState.postValue(NetworkState.LOADING)

            // The offset comes from disk rather than from itemAtEnd: with 40 listeners stored, the
            // request starts at 40.
            val offset = diskDataSource.getListenerCountByAccount(account)
            val listeners = networkDataSource.getListenerList(account, offset)

            if (listeners.isEmpty()) {
                networkState.postValue(NetworkState.EMPTY)
                // Cancelling the scope passed in stops any later launch on it, so after an empty
                // batch this callback fetches nothing more, and other work the caller runs in that
                // scope is cancelled too.
                coroutineScope.cancel()
            } else {
                networkState.postValue(NetworkState.FINISHED)
                diskDataSource.updateListenerProfile(
                    account,
                    listeners.map { profile -> profile.profile })

                // Each listener's isBeingListenedByLoggedInUser flag decides whether its account
                // is added to or removed from the logged-in user's listening records on disk.
                listeners.forEach { listener ->
                    if (listener.isBeingListenedByLoggedInUser) {
                        diskDataSource.addAccountListening(listener.profile.account)
                    } else {
                        diskDataSource.removeAccountListening(listener.profile.account)
                    }
                }
            }
        }
    }
}
