/*
 * Koin definition for VoteUseCase; invoke disregards the scope and parameters it receives and
 * constructs the use case without arguments.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.VoteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VoteUseCaseDefinition : Function2<Scope, DefinitionParameters, VoteUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VoteUseCase =
    VoteUseCase()
}
