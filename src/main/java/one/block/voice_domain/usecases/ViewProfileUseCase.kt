/*
 * Thin domain facade over an injected IRepository for profile reads, where each method forwards to
 * the repository member of the same name. The request-based calls run synchronously and wrap the
 * repository's single-value LiveData response with a fixed SUCCESS state. The suspend calls return
 * plain values and must run in a coroutine.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.requests.GetUserProfileRequest
import one.block.voice_domain.entities.requests.ListeningCheckRequest
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GetUserProfileState
import one.block.voice_domain.usecase_states.ListeningCheckState
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewProfileUseCase: KoinComponent {
    /**
     * Koin resolves this lazily on first use, so a missing IRepository binding fails at the first
     * call rather than at construction.
     */
    private val repository: IRepository by inject()

    /**
     * The state is always SUCCESS, so a failure can reach the caller only as an exception from the
     * repository call.
     */
    @Throws(LocalDataSourceError::class)
    fun getUserProfile(request: GetUserProfileRequest): DataWrapper<SingleLiveDataResponse<Profile>, GetUserProfileState> {
        return DataWrapper(repository.getUserProfile(request), GetUserProfileState.SUCCESS)
    }

    fun buildUserProfileAvatarPath(profile: Profile): String {
        return repository.buildUserProfileAvatarPath(profile)
    }

    @Throws(LocalDataSourceError::class)
    fun listeningCheck(request: ListeningCheckRequest):
            DataWrapper<SingleLiveDataResponse<Boolean>, ListeningCheckState> {
        return DataWrapper(repository.listeningCheck(request), ListeningCheckState.SUCCESS)
    }

    suspend fun getUserProfile(accountName: String): Profile {
        return repository.getUserProfile(accountName)
    }

    suspend fun getLoggedInUserAccount(): VoiceAccount = repository.getLoggedInUserAccount()

    suspend fun getVoiceAccountByUsername(username: String): String {
        return repository.getVoiceAccountByUsername(username)
    }
}
