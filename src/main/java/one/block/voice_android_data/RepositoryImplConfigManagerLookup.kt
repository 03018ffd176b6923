/*
 * Zero-argument function that resolves an IConfigManager from the component's Koin container on
 * every invocation, forwarding the optional qualifier and parameters unchanged and holding no
 * cached result.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplConfigManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        IConfigManager::class,
        qualifier,
        parameters
    )
}
