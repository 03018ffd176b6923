/*
 * Each invocation fetches an IAppConfigManager from the Koin container of the given component,
 * passing the optional qualifier and parameter supplier straight through; nothing is cached, so
 * every call repeats the lookup.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.interfaces.IAppConfigManager

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplAppConfigManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        IAppConfigManager::class,
        qualifier,
        parameters
    )
}
