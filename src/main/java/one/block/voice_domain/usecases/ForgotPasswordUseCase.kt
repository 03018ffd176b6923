/*
 * Starts a password reset for an email address and reports the outcome as a ForgotPasswordState.
 * The address is checked locally first.
 */
package one.block.voice_domain.usecases

import android.util.Patterns
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.ForgotPasswordState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForgotPasswordUseCase: KoinComponent {

    private val repository : IRepository by inject()

    suspend fun forgotPassword(email: String): ForgotPasswordState {

        // Because the format check runs first, a malformed address such as "abc" returns
        // INVALID_EMAIL_FORMAT without a repository call.
        if (!isEmailFormatCorrect(email)) {
            return ForgotPasswordState.INVALID_EMAIL_FORMAT
        }

        val result = repository.initiatePasswordReset(email)

        return if (result) {
            ForgotPasswordState.SUCCESS
        } else {
            ForgotPasswordState.FAILED
        }
    }

    private fun isEmailFormatCorrect(email: String): Boolean {
        // matches() needs the whole string to fit the pattern, so an address with a leading or
        // trailing space is rejected.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
