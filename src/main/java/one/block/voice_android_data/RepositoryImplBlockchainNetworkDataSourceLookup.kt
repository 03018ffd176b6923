/*
 * Zero-argument function that looks up a BlockchainNetworkDataSource in the component's Koin
 * container each time it runs, forwarding the stored qualifier and parameter supplier.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.interfaces.networkdatasources.BlockchainNetworkDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplBlockchainNetworkDataSourceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * A null qualifier asks Koin for the unqualified definition, and a null parameters function
     * means the definition gets no parameters.
     */
    override fun invoke(): Any? = component.getKoin().get(
        BlockchainNetworkDataSource::class,
        qualifier,
        parameters
    )
}
