/*
 * Koin definition that builds an AppConfigManager for the IAppConfigManager binding; it takes
 * nothing from the scope or the parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IAppConfigManager
import one.block.voiceandroid.framework.AppConfigManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppConfigManagerDefinition : (Scope, DefinitionParameters) -> IAppConfigManager {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        AppConfigManager()
}
