/*
 * Loads a user profile by account name and exposes it, with its network state, to observers.
 * Setting profileLoadTrigger runs the use case inside a map, and the resulting response feeds two
 * switchMaps, one for the profile and one for its state. Each request gets an IO coroutine scope
 * that is created on first use and rebuilt once it is no longer active.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.GetUserProfileRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.usecase_states.GetUserProfileState
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.utilities.UseCaseLogger

class ListeningListenerViewModel : BaseViewModel() {

    enum class ListeningListenerScreenType {
        LISTENER, LISTENING
    }

    private var getProfileBackgroundScope: CoroutineScope? = null
    private val viewProfileUseCase = ViewProfileUseCase()

    private val profileLoadTrigger = MutableLiveData<String>()

    /**
     * Yields null when the state is FAILED or an exception reaches handleError, so only a
     * successful response moves on.
     */
    private val profileLoadResponse = Transformations.map(profileLoadTrigger) { accountName ->
        var profileResponse: SingleLiveDataResponse<Profile>? = null
        try {
            val response = viewProfileUseCase.getUserProfile(
                GetUserProfileRequest(
                    accountName,
                    getLoadProfileBackgroundScope()
                )
            )
            UseCaseLogger.logUseCaseState(response.state)
            when (response.state) {
                GetUserProfileState.SUCCESS -> {
                    // The response's refresh is invoked before the response is published.
                    response.data.refresh.invoke()
                    profileResponse = response.data
                }
                GetUserProfileState.FAILED -> {
                }
            }
        } catch (ex: Exception) {
            handleError(ex)
        }
        profileResponse
    }

    /**
     * A null response gives switchMap a null source, so observers receive no new value.
     */
    val profileLiveData: LiveData<Profile> = Transformations.switchMap(profileLoadResponse) {
        it?.data
    }

    val profileStateLiveData: LiveData<NetworkState> = Transformations.switchMap(profileLoadResponse) {
        it?.networkState
    }

    fun loadData(listeningListenerProfileAccountName: String?) {
        // Once the state is FINISHED, further calls are ignored; a null name is sent as an empty
        // string.
        if (profileStateLiveData.value != NetworkState.FINISHED)
            profileLoadTrigger.value = listeningListenerProfileAccountName ?: ""
    }

    /**
     * The first check replaces an inactive scope and the second creates a missing one, so a scope
     * is always returned.
     */
    private fun getLoadProfileBackgroundScope(): CoroutineScope {
        if (getProfileBackgroundScope != null && !getProfileBackgroundScope!!.isActive) {
            getProfileBackgroundScope =
                CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
        }
        if (getProfileBackgroundScope == null) {
            getProfileBackgroundScope =
                CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
        }
        return getProfileBackgroundScope!!
    }
}
