/*
 * Loads and shows one user's profile and performs actions on it. Each MutableLiveData trigger
 * takes an account string. Transformations call the use cases and expose the result's data and
 * NetworkState as separate LiveData. loadData stores selectedAccount, and the listen, unlisten,
 * mute and unmute calls send that stored value, so loadData has to run first. Action calls launch
 * on viewModelScope. Profile and listening-check work gets profileLoadBackgroundScope, whose job
 * onCleared cancels.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.GetUserProfileRequest
import one.block.voice_domain.entities.requests.GetVoiceAccountRequest
import one.block.voice_domain.entities.requests.ListeningCheckRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecase_states.GetUserProfileState
import one.block.voice_domain.usecase_states.ListeningCheckState
import one.block.voice_domain.usecase_states.LoggedInUserListenListeningAUserState
import one.block.voice_domain.usecases.ChangeProfilePictureUseCase
import one.block.voice_domain.usecases.FollowUserUseCase
import one.block.voice_domain.usecases.GetVoiceAccountUseCase
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voice_domain.usecases.UnFollowUserUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class ProfileViewModel(
    private val changeProfilePictureUseCase: ChangeProfilePictureUseCase,
    private val muteUserUseCase: MuteUserUseCase,
    private val featureFlagService: VoiceFeatureFlagService,
) : BaseViewModel() {

    /**
     * The listen and unlisten coroutines write this with postValue from IO threads, so observers
     * receive each value on the main thread.
     */
    val listenListeningEnableState = SingleLiveEvent<Boolean>()

    private val viewProfileUseCase: ViewProfileUseCase = ViewProfileUseCase()
    private val followUserUseCase: FollowUserUseCase = FollowUserUseCase()
    private val unFollowUserUseCase: UnFollowUserUseCase = UnFollowUserUseCase()
    private val getVoiceAccountUseCase: GetVoiceAccountUseCase = GetVoiceAccountUseCase()
    /**
     * Empty means no account was given. isCurrentProfileOfLoggedInUser treats empty as the
     * logged-in user's own profile, and the action methods send it unchanged.
     */
    private var selectedAccount: String = ""

    /**
     * A SupervisorJob keeps one failing child from cancelling the others in
     * profileLoadBackgroundScope.
     */
    private val profileViewModelJob: CompletableJob = SupervisorJob()
    private val profileLoadBackgroundScope =
        CoroutineScope(
            Dispatchers.IO + profileViewModelJob + coroutineErrorHandler,
        )

    private val getAccountByUsernameTrigger = MutableLiveData<String>()
    /**
     * The username lookup builds its own scope without profileViewModelJob, so onCleared does not
     * cancel it. Each new username swaps in the LiveData returned by the use case and drops the
     * previous source.
     */
    val getAccountByUsernameLiveData: LiveData<String> =
        Transformations.switchMap(getAccountByUsernameTrigger) { username ->
            getVoiceAccountUseCase.getVoiceAccount(
                GetVoiceAccountRequest(
                    username,
                    CoroutineScope(Dispatchers.IO + coroutineErrorHandler),
                ),
            )
        }

    private val profileLoadTrigger = MutableLiveData<String>()
    /**
     * Runs once per value set on profileLoadTrigger. A FAILED state gives null, and so does any
     * exception, which goes to handleError. If a SUCCESS state carries null data, the `!!` throws
     * and the catch also turns it into null.
     */
    private val profileLoadResponse: LiveData<SingleLiveDataResponse<Profile>?> =
        Transformations.map(profileLoadTrigger) {
            var response: SingleLiveDataResponse<Profile>? = null
            try {
                val profileWrapper =
                    viewProfileUseCase.getUserProfile(
                        GetUserProfileRequest(
                            it,
                            profileLoadBackgroundScope,
                        ),
                    )
                UseCaseLogger.logUseCaseState(profileWrapper.state)
                when (profileWrapper.state) {
                    GetUserProfileState.SUCCESS -> {
                        val data = profileWrapper.data!!
                        // The refresh callback is called before the response is emitted. Observers
                        // of the derived LiveData therefore attach to a response whose refresh has
                        // already started.
                        data.refresh.invoke()
                        response = data
                    }
                    GetUserProfileState.FAILED -> {
                        response = null
                    }
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
            response
        }

    /**
     * When the response or its networkState is null, switchMap removes the old source and sets no
     * new value. Observers keep the last state they saw.
     */
    val profileStateLiveData: LiveData<NetworkState> =
        Transformations.switchMap(profileLoadResponse) {
            it?.networkState
        }

    /**
     * The same null rule applies here. After a failed load, this keeps the previously loaded
     * profile, and the getters below read that profile.
     */
    val profileLiveData: LiveData<Profile> =
        Transformations.switchMap(profileLoadResponse) {
            it?.data
        }

    private val listeningCheckTrigger = MutableLiveData<String>()
    /**
     * Unlike the profile load, every state other than SUCCESS maps to null, and missing data is
     * handled with safe calls instead of `!!`.
     */
    private val listeningCheckLiveDataResponse: LiveData<SingleLiveDataResponse<Boolean>?> =
        Transformations.map(listeningCheckTrigger) {
            var response: SingleLiveDataResponse<Boolean>? = null
            try {
                val listeningCheckWrapper =
                    viewProfileUseCase.listeningCheck(
                        ListeningCheckRequest(it, profileLoadBackgroundScope),
                    )
                UseCaseLogger.logUseCaseState(listeningCheckWrapper.state)
                when (listeningCheckWrapper.state) {
                    ListeningCheckState.SUCCESS -> {
                        val data = listeningCheckWrapper.data
                        data?.refresh?.invoke()
                        response = data
                    }
                    else -> {
                        response = null
                    }
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
            response
        }
    val listeningCheckLiveData: LiveData<Boolean> =
        Transformations.switchMap(listeningCheckLiveDataResponse) {
            it?.data
        }
    val listeningCheckRefreshState: LiveData<NetworkState> =
        Transformations.switchMap(listeningCheckLiveDataResponse) {
            it?.networkState
        }

    /**
     * Example: loadData(null) sets selectedAccount to "", skips the listening check, and loads the
     * profile for "". The listening check is also skipped once its refresh state has reached
     * FINISHED. The profile trigger is set on every call, and a MutableLiveData emits even an
     * unchanged value, so the profile reloads each time.
     */
    fun loadData(profileAccountName: String?) {
        selectedAccount = profileAccountName ?: ""
        if (!profileAccountName.isNullOrEmpty() &&
            listeningCheckRefreshState.value != NetworkState.FINISHED
        ) {
            listeningCheckTrigger.value = selectedAccount
        }

        profileLoadTrigger.value = selectedAccount
    }

    /**
     * Only the first non-empty deep-link username is used. Later deep links are ignored while the
     * trigger holds a value.
     */
    fun loadDataFromDeepLink(deepLink: Link) {
        if (getAccountByUsernameTrigger.value.isNullOrEmpty()) {
            getAccountByUsernameTrigger.value = deepLink.usernameProfile
        }
    }

    fun getUserAvatarPath(profile: Profile): String {
        return viewProfileUseCase.buildUserProfileAvatarPath(profile)
    }

    /**
     * Also true before loadData has set an account, because selectedAccount starts empty.
     */
    val isCurrentProfileOfLoggedInUser: Boolean get() {
        return selectedAccount.isEmpty() ||
            selectedAccount == VoiceSession.instance.voiceAccount.account
    }

    /**
     * Only UN_LISTEN_SUCCESS is logged as a debug message. Other states pass silently, and
     * exceptions are logged through ErrorManager.
     */
    fun stopListenTheCurrentUser() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            try {
                // The listen toggle is disabled while the request runs. It is re-enabled
                // after the use case returns or throws.
                listenListeningEnableState.postValue(false)
                val loggedInUserListenListeningAUser =
                    unFollowUserUseCase.stopFollowAUser(selectedAccount)
                listenListeningEnableState.postValue(true)
                UseCaseLogger.logUseCaseState(loggedInUserListenListeningAUser.state)
                when (loggedInUserListenListeningAUser.state) {
                    LoggedInUserListenListeningAUserState.UN_LISTEN_SUCCESS -> {
                        voiceLogger.logDebug(
                            "TAG",
                            "Logged in user un listen to another user successfully",
                        )
                    }
                    else -> {
                        // no-op
                    }
                }
            } catch (error: Exception) {
                // Failures are logged, and the toggle is re-enabled.
                listenListeningEnableState.postValue(true)
                ErrorManager.logError(error)
            }
        }
    }

    /**
     * This mirrors stopListenTheCurrentUser with followAUser. The toggle is disabled before the
     * call and re-enabled on return or on an exception, and only LISTEN_SUCCESS is logged.
     */
    fun listenTheCurrentUser() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            try {
                listenListeningEnableState.postValue(false)
                val loggedInUserListenListeningAUser =
                    followUserUseCase.followAUser(
                        selectedAccount,
                    )
                listenListeningEnableState.postValue(true)
                UseCaseLogger.logUseCaseState(loggedInUserListenListeningAUser.state)
                when (loggedInUserListenListeningAUser.state) {
                    LoggedInUserListenListeningAUserState.LISTEN_SUCCESS -> {
                        voiceLogger.logDebug(
                            "TAG",
                            "Logged in user listen to another user successfully",
                        )
                    }
                    else -> {
                        // no-op
                    }
                }
            } catch (error: Exception) {
                listenListeningEnableState.postValue(true)
                ErrorManager.logError(error)
            }
        }
    }

    /**
     * viewModelScope is cancelled by the lifecycle library. The separate profile job has to be
     * cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        profileViewModelJob.cancel()
    }

    /**
     * Delegates to the injected use case. This view model keeps no attempt count of its own.
     */
    fun resetChangeProfilePictureAttempts() {
        changeProfilePictureUseCase.clearRecordedMismatches()
    }

    /**
     * Nothing here updates profileLiveData. isUserMuted reads only the flag of the profile last
     * loaded.
     */
    fun muteUser() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            try {
                muteUserUseCase.muteUserProfile(selectedAccount)
            } catch (error: Exception) {
                ErrorManager.logError(error)
            }
        }
    }

    fun unmuteUser() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            try {
                muteUserUseCase.unmuteUserProfile(selectedAccount)
            } catch (error: Exception) {
                ErrorManager.logError(error)
            }
        }
    }

    /**
     * True when no profile is loaded or its liveness is false or null. Example: liveness == true
     * gives false, and liveness == null gives true.
     */
    fun requireLivenessCheck() = profileLiveData.value?.liveness != true

    /**
     * Defaults to false when no profile is loaded.
     */
    val isUserMuted get() = profileLiveData.value?.muted ?: false

    /**
     * Defaults to an empty string when no profile is loaded.
     */
    val name get() = profileLiveData.value?.name ?: ""

    /**
     * This is a custom getter, so the flag service is queried again on every access and nothing is
     * cached.
     */
    val isMuteUserSupported get() =
        featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")

    /**
     * This is queried on every access, just as the mute flag is.
     */
    val isEditProfileBioSupported get() =
        featureFlagService.isFeatureFlagEnabled("is_edit_user_bio_enabled")
}
