/*
 * Zero-argument function that asks the component's Koin container for a FeedNetworkDataSource on
 * each invocation, handing over the stored qualifier and parameter supplier, either of which may
 * be null.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.interfaces.networkdatasources.FeedNetworkDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplFeedNetworkDataSourceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        FeedNetworkDataSource::class,
        qualifier,
        parameters
    )
}
