/*
 * Supplies a new APIRequirement whenever the container asks for an IAPIRequirement, and ignores
 * any definition parameters.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.interfaces.framework.IAPIRequirement
import one.block.voiceandroid.framework.APIRequirement
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object APIRequirementDefinition : (Scope, DefinitionParameters) -> IAPIRequirement {
    /**
     * Because FrameworkModules registers this as a single, Koin calls it at most once.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) =
        APIRequirement()
}
