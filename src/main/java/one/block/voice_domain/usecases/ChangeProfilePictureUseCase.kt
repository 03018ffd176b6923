/*
 * Sends a new profile picture to the repository. A reported match goes on to a transaction using
 * the returned hash, while a reported mismatch stops first and keeps that hash. Each path returns
 * a DataWrapper pairing a success flag with a ProfilePictureChangeState. A shared counter tracks
 * recorded mismatches so callers can ask whether a mismatch may be accepted.
 */
package one.block.voice_domain.usecases

import android.net.Uri
import androidx.annotation.VisibleForTesting
import java.util.concurrent.atomic.AtomicInteger
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.ProfilePictureChangeState
import one.block.voice_domain.usecase_states.ProfilePictureChangeState.FAILED
import one.block.voice_domain.usecase_states.ProfilePictureChangeState.MISMATCH
import one.block.voice_domain.usecase_states.ProfilePictureChangeState.SUCCESS
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangeProfilePictureUseCase : KoinComponent {

    /**
     * Holds the hash from the last mismatched response; a later successful change does not clear
     * it.
     */
    var pictureHash: String? = null
        private set
    private val repository: IRepository by inject()
    /**
     * Atomic, so increments and resets from different threads are not lost.
     */
    private val recordedMismatches = AtomicInteger(0)

    suspend fun changeProfilePicture(imageUri: Uri): DataWrapper<Boolean, ProfilePictureChangeState> {

        val pictureChangeResponse = repository.changeProfilePicture(imageUri)

        // Only an explicit false counts as a mismatch; a null isMatch goes on to the transaction
        // as if matched.
        return if (pictureChangeResponse.isMatch == false) {
            pictureHash = pictureChangeResponse.pictureHash
            DataWrapper(false, MISMATCH)
        } else
            changeProfilePictureTransaction(pictureChangeResponse.pictureHash)
    }


    @VisibleForTesting
    internal suspend fun changeProfilePictureTransaction(pictureHash: String?): DataWrapper<Boolean, ProfilePictureChangeState> {
        // A null or empty hash fails without calling the repository.
        if (pictureHash.isNullOrEmpty()) return DataWrapper(false, FAILED)
        return when {
            repository.changeProfilePictureTransaction(pictureHash) -> DataWrapper(true, SUCCESS)
            else -> DataWrapper(false, FAILED)
        }
    }

    fun recordMismatch() {
        recordedMismatches.incrementAndGet()
    }

    fun clearRecordedMismatches() {
        recordedMismatches.set(0)
    }

    fun isMismatchAllowed(): Boolean {
        // The comparison is strict: with a limit of 1, the first recorded mismatch returns false
        // and the second returns true.
        return recordedMismatches.get() > timesToForceRetry
    }

    private val timesToForceRetry: Int
        get() = CONFIG_CPP_TIMES_TO_FORCE_RETRY_BEFORE_ALLOWING_MISMATCHES


    companion object {
        private const val CONFIG_CPP_TIMES_TO_FORCE_RETRY_BEFORE_ALLOWING_MISMATCHES = 1
    }
}
