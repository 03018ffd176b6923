/*
 * Forwards Jalvolia SDK initialization to the injected IRepository. The repository invokes the
 * completion or error callback.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class FaceTechUseCase : KoinComponent {
    val repository: IRepository by inject()

    /**
     * Initialize Jalvolia SDK
     */
    fun initializeJalvoliaSDK(onComplete: () -> Unit, onError: () -> Unit) {
        repository.initializeJalvoliaSDK(onComplete, onError)
    }
}
