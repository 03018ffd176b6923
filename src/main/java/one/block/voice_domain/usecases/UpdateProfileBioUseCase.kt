package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository

class UpdateProfileBioUseCase(
    private val repository: IRepository
) {
    /**
     * Callers may pass null, but the repository always receives a non-null string.
     */
    suspend fun updateProfileBio(updatedBio: String?) {
        val bio = updatedBio ?: "" // Ensure it sends an empty string when updatedBio is null
        repository.updateProfileBio(bio = bio)
    }
}
