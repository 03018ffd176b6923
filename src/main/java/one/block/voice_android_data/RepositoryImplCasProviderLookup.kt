/*
 * Each call resolves a CasProvider from the Koin container of the given component, using the
 * stored qualifier and optional parameter supplier; no instance is kept between calls.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.interfaces.CasProvider

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplCasProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        CasProvider::class,
        qualifier,
        parameters
    )
}
