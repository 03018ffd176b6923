/*
 * Exposes a single suspend check, forwarded to the repository, of whether a user is currently
 * logged in.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewUserStatusUseCase: KoinComponent {

    private val repository: IRepository by inject()

    suspend fun hasLoggedInUser() = repository.verifyLoggedInUser()

}
