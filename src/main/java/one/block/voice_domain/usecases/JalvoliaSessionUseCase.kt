/*
 * Routes the human sign-up steps to the repository: fetching a session token, initializing the
 * face-scan SDK with completion and error callbacks, and enrolling a finished scan session. Each
 * method returns or forwards exactly what the repository gives.
 */
package one.block.voice_domain.usecases

import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionResult
import one.block.voice_domain.entities.hsu.EnrollmentData
import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JalvoliaSessionUseCase: KoinComponent {
    private val repository : IRepository by inject()
    /**
     * The token is nullable, so callers must handle a null before starting a session with it.
     */
    suspend fun getHumanSignUpSessionToken(): String?{
        return repository.getHumanSignUpSessionToken()
    }

    /**
     * The callbacks go to the repository unchanged, and this method returns without waiting for
     * either to run.
     */
    fun initializeJalvoliaSDK(onComplete: () -> Unit, onError: () -> Unit) {
        repository.initializeJalvoliaSDK(onComplete, onError)
    }

    /**
     * Both arguments are passed through unchanged.
     */
    suspend fun humanSignUpEnrollment(zoomSessionResult: ZoomSessionResult, zoomFaceMapResultCallback: ZoomFaceMapResultCallback): EnrollmentData {
        return repository.humanSignUpEnrollment(zoomSessionResult, zoomFaceMapResultCallback)
    }
}
