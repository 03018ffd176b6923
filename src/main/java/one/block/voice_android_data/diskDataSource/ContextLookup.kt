/*
 * Acts as a zero-argument function that fetches the Android Context from Koin when invoked,
 * forwarding the stored qualifier and parameter factory unchanged.
 */
package one.block.voice_android_data.diskDataSource

import android.content.Context
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the Context from the Koin root scope
internal class ContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<Context> {
    /**
     * No result is kept, so every invoke performs a fresh lookup.
     */
    @OptIn(KoinInternal::class)
    override fun invoke(): Context {
        return component.getKoin()
            .scopeRegistry
            .rootScope
            .get<Context>(
                Context::class,
                qualifier,
                parameters
            )
    }
}
