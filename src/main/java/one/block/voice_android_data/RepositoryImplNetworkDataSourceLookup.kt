/*
 * Each invocation resolves an INetworkDataSource from the component's Koin container with the
 * stored qualifier and optional parameter supplier; no instance is cached between calls.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.interfaces.INetworkDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplNetworkDataSourceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        INetworkDataSource::class,
        qualifier,
        parameters
    )
}
