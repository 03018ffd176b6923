/*
 * Koin definition that constructs UpdateProfileBioUseCase, resolving its single constructor
 * dependency from the scope by inferred type; the definition parameters go unused.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.UpdateProfileBioUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateProfileBioUseCaseDefinition : Function2<Scope, DefinitionParameters, UpdateProfileBioUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateProfileBioUseCase =
            UpdateProfileBioUseCase(scope.get())
}
