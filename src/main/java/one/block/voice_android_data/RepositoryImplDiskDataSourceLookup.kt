/*
 * On every call, looks up an IDiskDataSource in the Koin container of the given component,
 * forwarding the optional qualifier and parameter supplier; the result is returned untyped.
 */
package one.block.voice_android_data

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import one.block.voice_domain.IDiskDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplDiskDataSourceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        IDiskDataSource::class,
        qualifier,
        parameters
    )
}
