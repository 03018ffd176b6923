/*
 * Resolves the Android Context registered in the component's Koin container each time it is
 * invoked, with the stored qualifier and optional parameter supplier passed through to Koin.
 */
package one.block.voice_android_data

import android.content.Context

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryImplContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = component.getKoin().get(
        Context::class,
        qualifier,
        parameters
    )
}
