/*
 * Acts as a zero-argument function that fetches the IConfigManager from Koin when invoked, passing
 * the stored qualifier and parameter factory through unchanged.
 */
package one.block.voice_android_data.diskDataSource

import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the IConfigManager from the Koin root scope
internal class ConfigManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<IConfigManager> {
    /**
     * Nothing is cached, so every call repeats the lookup.
     */
    @OptIn(KoinInternal::class)
    override fun invoke(): IConfigManager {
        return component.getKoin()
            .scopeRegistry
            .rootScope
            .get<IConfigManager>(
                IConfigManager::class,
                qualifier,
                parameters
            )
    }
}
