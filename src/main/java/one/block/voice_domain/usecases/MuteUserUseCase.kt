/*
 * Routes mute-related calls to a repository passed in through the constructor. There are two
 * mute/unmute pairs, one remote and one on the profile, plus a call that lists muted profiles.
 * Each call returns the repository's result unchanged.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Profile
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.voiceerror.errors.ServerAPIError

import org.koin.core.component.KoinComponent

class MuteUserUseCase(private val repository: IRepository) : KoinComponent {
    /**
     * Lets Java callers catch ServerAPIError; only this method declares it.
     */
    @Throws(ServerAPIError::class)
    suspend fun muteUserRemote(
        voiceId: String
    ): Boolean {
        return repository.muteUser(voiceId)
    }

    suspend fun unmuteUserRemote(
        voiceId: String
    ): Boolean {
        return repository.unmuteUser(voiceId)
    }

    suspend fun muteUserProfile(
        voiceId: String
    ): Boolean {
        return repository.muteUserProfile(voiceId)
    }

    suspend fun unmuteUserProfile(
        voiceId: String
    ): Boolean {
        return repository.unmuteUserProfile(voiceId)
    }

    suspend fun getMuteUsersList(): List<Profile> {
        return repository.getMuteUsersList()
    }
}
