/*
 * Turns a password-reset token check into a SUCCESS or FAILED state. Only a non-empty token that
 * the injected IRepository accepts yields SUCCESS.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.ExpiredPasswordLinkUseCaseState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExpiredPasswordLinkUseCase : KoinComponent {

    private val repository: IRepository by inject()

    suspend fun validatePasswordResetToken(resetToken: String?): ExpiredPasswordLinkUseCaseState {
        // A null or empty token fails without calling the repository.
        return if (!resetToken.isNullOrEmpty()) {
            if (repository.validatePasswordResetToken(resetToken)) {
                ExpiredPasswordLinkUseCaseState.SUCCESS
            } else {
                ExpiredPasswordLinkUseCaseState.FAILED
            }
        } else {
            ExpiredPasswordLinkUseCaseState.FAILED
        }
    }
}
