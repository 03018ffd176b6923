/*
 * Registers the framework services in a Koin module that the caller passes in, binding each
 * interface to its definition object as a singleton. Every binding sets createdAtStart to false,
 * so Koin creates each instance on its first request and reuses it afterwards.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.IAppConfigManager
import one.block.voice_domain.interfaces.framework.IAPIRequirement
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.interfaces.framework.IConnectivityListener
import one.block.voice_domain.interfaces.framework.ILifeCycleHelper
import org.koin.core.module.Module

object FrameworkModules : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The type argument sets the lookup key, so consumers must ask for the interface, not the
        // concrete class.
        module.single<IConnectivityListener>(
            createdAtStart = false,
            definition = ConnectivityListenerDefinition
        )
        module.single<IConfigManager>(
            createdAtStart = false,
            definition = ConfigManagerDefinition
        )
        module.single<IAPIRequirement>(
            createdAtStart = false,
            definition = APIRequirementDefinition
        )
        module.single<ILifeCycleHelper>(
            createdAtStart = false,
            definition = LifeCycleHelperDefinition
        )
        module.single<IAppConfigManager>(
            createdAtStart = false,
            definition = AppConfigManagerDefinition
        )
    }
}
