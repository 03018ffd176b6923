package one.block.voice_domain.usecases

import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionResult

import one.block.voice_domain.entities.hsu.EnrollmentData
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [TakeANewSelfieUseCase] is responsible to verify the selfie with the backend
 * @constructor Create empty Take a new selfie use case
 */
class TakeANewSelfieUseCase : KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so a missing IRepository binding only fails when
     * verifyLiveness runs.
     */
    val repository: IRepository by inject()

    /**
     * Verify liveness
     *
     * @param zoomSessionResult
     * @param zoomFaceMapResultCallback
     * @return EnrollmentData
     */
    suspend fun verifyLiveness(
        zoomSessionResult: ZoomSessionResult,
        zoomFaceMapResultCallback: ZoomFaceMapResultCallback
    ): EnrollmentData {
        // The session result and callback are passed through unchanged; the repository decides how
        // the callback is used.
        return repository.verifyLiveness(zoomSessionResult, zoomFaceMapResultCallback)
    }
}
