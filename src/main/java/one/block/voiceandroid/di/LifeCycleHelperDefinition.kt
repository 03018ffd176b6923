/*
 * Creates the LifeCycleHelper behind the ILifeCycleHelper singleton in FrameworkModules; it uses
 * neither the scope nor the parameters, so it has no dependencies to resolve.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.framework.ILifeCycleHelper
import one.block.voiceandroid.framework.LifeCycleHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LifeCycleHelperDefinition : (Scope, DefinitionParameters) -> ILifeCycleHelper {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        LifeCycleHelper()
}
