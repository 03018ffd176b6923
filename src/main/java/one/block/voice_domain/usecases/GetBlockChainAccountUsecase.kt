/*
 * Returns the repository's Boolean answer to the blockchain account lookup unchanged, suspending
 * until it completes.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetBlockChainAccountUsecase : KoinComponent {

    private val repository: IRepository by inject()

    suspend fun getBlockChainAccount(): Boolean {
        return repository.getBlockChainAccount()
    }
}
