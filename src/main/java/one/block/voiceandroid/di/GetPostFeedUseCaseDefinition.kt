package one.block.voiceandroid.di

import one.block.voice_domain.usecases.GetPostFeedUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition whose two constructor arguments are each resolved by type; both must be declared
 * or creation fails.
 */
internal object GetPostFeedUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPostFeedUseCase> {
  // Resolves the repository and the feature flag service, in that order.
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPostFeedUseCase =
    GetPostFeedUseCase(scope.get(), scope.get())
}
