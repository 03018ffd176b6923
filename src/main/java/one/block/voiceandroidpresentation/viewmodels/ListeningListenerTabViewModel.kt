/*
 * Loads a paged list of either listeners or listened-to accounts for one account, and follows or
 * unfollows profiles in the background. loadArgument must run before loadData, because the request
 * reads the stored account name and the type. Each loadData pushes a new request into a trigger
 * LiveData. A map turns that request into a paging response through the use case, and two
 * switchMaps expose the response's paged list and refresh state. Follow and unfollow share one
 * lazily recreated IO scope, report per-account progress through followUnFollowStates, and stop
 * when cancelBackgroundTasks cancels that scope.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.BuildListeningListenerListRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.usecase_states.GetListingListState
import one.block.voice_domain.usecase_states.LoggedInUserListenListeningAUserState
import one.block.voice_domain.usecases.FollowUserUseCase
import one.block.voice_domain.usecases.UnFollowUserUseCase
import one.block.voice_domain.usecases.ViewListeningListenerUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.ErrorManager

class ListeningListenerTabViewModel : BaseViewModel() {

    /**
     * Stays empty until loadArgument runs, and loadData sends whatever value is here.
     */
    private var currentAccountName: String = ""
    /**
     * Each new value re-runs buildListeningListenerLiveData while it has observers, so refreshing
     * only needs to send a new request.
     */
    private val requestTriggerLiveData = MutableLiveData<BuildListeningListenerListRequest>()
    private val viewListeningListenerUseCase = ViewListeningListenerUseCase()
    private val followUserUseCase = FollowUserUseCase()
    private val unFollowUserUseCase = UnFollowUserUseCase()
    /**
     * Stays null until the first follow or unfollow, and is replaced after it has been cancelled.
     */
    private var listenStopListenCoroutineScope: CoroutineScope? = null

    /**
     * Defaults to LISTENER, and every other type selects the listening list in the map below.
     */
    var currentType: ListeningListenerViewModel.ListeningListenerScreenType =
        ListeningListenerViewModel.ListeningListenerScreenType.LISTENER

    fun loadArgument(
        type: ListeningListenerViewModel.ListeningListenerScreenType,
        accountName: String
    ) {
        currentType = type
        currentAccountName = accountName
    }

    fun loadData() {
        // Each call builds a new IO scope with the shared error handler and passes it inside the
        // request for the paging work.
        requestTriggerLiveData.value =
            BuildListeningListenerListRequest(
                currentAccountName,
                CoroutineScope(Dispatchers.IO + coroutineErrorHandler)
            )
    }

    /**
     * Behaves exactly like loadData, building a fresh request from the stored account name.
     */
    fun refresh() {
        loadData()
    }

    /**
     * Reads currentType when the request is mapped, not when loadData was called, so changing the
     * type takes effect on the next request.
     */
    private val buildListeningListenerLiveData: LiveData<PagingListResponse<ListeningListenerProfile>?> =
        Transformations.map(requestTriggerLiveData) {
            var response: PagingListResponse<ListeningListenerProfile>? = null
            try {
                response =
                    when (currentType) {
                        ListeningListenerViewModel.ListeningListenerScreenType.LISTENER -> getListenersList(
                            it
                        )
                        else -> getListeningList(it)
                    }

                // Starts the response's refresh callback as soon as it is built, and a null
                // response skips it.
                response?.refresh?.invoke()
            } catch (e: Exception) {
                // Any exception from building is routed to handleError and yields null, which
                // makes the switchMaps below drop their previous source.
                handleError(e)
                response = null
            }
            response
        }

    /**
     * Switches to the list LiveData of each new response, so observers always see the latest
     * request's pages.
     */
    val profileListLiveData: LiveData<PagedList<ListeningListenerProfile>> =
        Transformations.switchMap(buildListeningListenerLiveData) { input ->
            input?.listLiveData
        }

    val refreshState: LiveData<NetworkState> =
        Transformations.switchMap(buildListeningListenerLiveData) { input ->
            input?.refreshState
        }

    /**
     * For each follow or unfollow call, posts the account name with LOADING and then FINISHED, so
     * the UI can track several accounts at once.
     */
    val followUnFollowStates = MutableLiveData<Pair<String, NetworkState>>()

    /**
     * Returns data only when the state is SUCCESS; any other state is logged and gives null.
     */
    private fun getListenersList(request: BuildListeningListenerListRequest): PagingListResponse<ListeningListenerProfile>? {
        val wrapper = viewListeningListenerUseCase.buildListenerList(request)
        UseCaseLogger.logUseCaseState(wrapper.state)
        return when (wrapper.state) {
            GetListingListState.SUCCESS -> wrapper.data
            else -> null
        }
    }

    /**
     * Mirrors getListenersList but asks the use case for the listening list.
     */
    private fun getListeningList(request: BuildListeningListenerListRequest): PagingListResponse<ListeningListenerProfile>? {
        val wrapper = viewListeningListenerUseCase.buildListeningList(request)
        UseCaseLogger.logUseCaseState(wrapper.state)
        return when (wrapper.state) {
            GetListingListState.SUCCESS -> wrapper.data
            else -> null
        }
    }

    fun followAnotherUser(profile: Profile) {
        getListenStopListenActionBackgroundScope().launch {
            try {
                // Uses postValue because this runs on an IO thread, and LOADING goes out before
                // the network call.
                followUnFollowStates.postValue(Pair(profile.account, NetworkState.LOADING))
                val wrapper = followUserUseCase.followAUser(profile.account)
                voiceLogger.logDebug(
                    "ProfileViewModel",
                    "Listen current user - isActive ${coroutineContext.isActive}"
                )
                UseCaseLogger.logUseCaseState(wrapper.state)
                when (wrapper.state) {
                    LoggedInUserListenListeningAUserState.LISTEN_SUCCESS ->
                        voiceLogger.logDebug(
                            "TAG",
                            "Logged in user listen to another user successfully"
                        )
                    else -> { // DO NOTHING
                    }
                }
            } catch (e: Exception) {
                ErrorManager.logError(e)
            } finally {
                // Runs in finally, so FINISHED is posted whether the call succeeded, returned
                // another state or threw.
                followUnFollowStates.postValue(Pair(profile.account, NetworkState.FINISHED))
            }
        }
    }

    fun unFollowAnotherUser(profile: Profile) {
        getListenStopListenActionBackgroundScope().launch {
            try {
                // Like following, LOADING is posted before the call and FINISHED in finally.
                followUnFollowStates.postValue(Pair(profile.account, NetworkState.LOADING))
                val wrapper = unFollowUserUseCase.stopFollowAUser(profile.account)
                voiceLogger.logDebug(
                    "ProfileViewModel",
                    "Stop Listen current user - isActive ${coroutineContext.isActive}"
                )
                UseCaseLogger.logUseCaseState(wrapper.state)
                when (wrapper.state) {
                    LoggedInUserListenListeningAUserState.UN_LISTEN_SUCCESS ->
                        voiceLogger.logDebug(
                            "TAG",
                            "Logged in user un listen to another user successfully"
                        )
                    else -> { // DO NOTHING
                    }
                }
            } catch (e: Exception) {
                ErrorManager.logError(e)
            } finally {
                followUnFollowStates.postValue(Pair(profile.account, NetworkState.FINISHED))
            }
        }
    }

    private fun getListenStopListenActionBackgroundScope(): CoroutineScope {
        // Creates the scope on first use and again once cancelBackgroundTasks has made it
        // inactive, so later follow actions still run.
        if (listenStopListenCoroutineScope == null) {
            listenStopListenCoroutineScope =
                CoroutineScope(Dispatchers.IO + coroutineErrorHandler)
        } else if (listenStopListenCoroutineScope?.isActive == false) {
            listenStopListenCoroutineScope =
                CoroutineScope(Dispatchers.IO + coroutineErrorHandler)
        }
        return listenStopListenCoroutineScope!!
    }

    fun cancelBackgroundTasks() {
        voiceLogger.logDebug("ProfileViewModel", "Tasks cancelled")
        // Cancels only the follow and unfollow scope; the scopes handed to list requests are left
        // alone.
        listenStopListenCoroutineScope?.cancel()
    }
}
