/*
 * Koin definition for ChangeProfilePictureUseCase: invoke gets the resolving scope and parameters,
 * ignores both, and constructs the use case with no arguments.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.ChangeProfilePictureUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeProfilePictureUseCaseDefinition : Function2<Scope, DefinitionParameters, ChangeProfilePictureUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeProfilePictureUseCase = ChangeProfilePictureUseCase()
}
