/*
 * Koin definition returning a new ViewProfileUseCase per call; the scope and parameters Koin
 * passes to invoke are ignored.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.ViewProfileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewProfileUseCaseDefinition : Function2<Scope, DefinitionParameters, ViewProfileUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewProfileUseCase = ViewProfileUseCase()
}
