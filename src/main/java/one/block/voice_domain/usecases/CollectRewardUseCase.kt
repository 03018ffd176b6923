/*
 * Passes reward collection straight to the Koin-injected repository and returns its Boolean result
 * unchanged.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CollectRewardUseCase : KoinComponent {
    private val repository: IRepository by inject()

    suspend fun collectReward(): Boolean = repository.collectReward()
}
