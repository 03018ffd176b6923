package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.ProfilePictureUseAnywayUseCaseState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case that turns the repository's boolean result for a profile picture change into a
 * DataWrapper paired with SUCCESS or FAILED.
 */
class ProfilePictureUseAnywayUseCase : KoinComponent {
    private val repository: IRepository by inject()

    /**
     * Asks the repository to change the profile picture using the given picture hash.
     * @param pictureHash hash of the profile picture.
     * */
    suspend fun changeProfilePictureTransaction(pictureHash: String?): DataWrapper<Boolean, ProfilePictureUseAnywayUseCaseState> {
        // Checking for accidental nullability.
        if (pictureHash.isNullOrEmpty()) return DataWrapper(
            false,
            ProfilePictureUseAnywayUseCaseState.FAILED
        )

        // Executing the repository call and propagating the results.
        val uploadedSuccessfully = repository.changeProfilePictureTransaction(pictureHash)
        // The boolean is always mirrored by the state, so callers may check either one; null,
        // empty or failed input all give false with FAILED.
        return if (uploadedSuccessfully) DataWrapper(
            true,
            ProfilePictureUseAnywayUseCaseState.SUCCESS
        ) else DataWrapper(
            false,
            ProfilePictureUseAnywayUseCaseState.FAILED
        )
    }
}
