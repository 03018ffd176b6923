/*
 * Koin definition backing the IConfigManager singleton registered in FrameworkModules.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voiceandroid.framework.RemoteConfigManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds RemoteConfigManager with no dependencies; passed parameters are ignored.
 */
object ConfigManagerDefinition : (Scope, DefinitionParameters) -> IConfigManager {
    /**
     * Koin calls this on the first resolution, because the registration sets createdAtStart to
     * false. It then keeps the result as the single instance.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        RemoteConfigManager()
}
