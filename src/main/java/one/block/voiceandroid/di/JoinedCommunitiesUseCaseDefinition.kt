package one.block.voiceandroid.di

import one.block.voice_domain.usecases.JoinedCommunitiesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition needing one dependency from the scope; resolution fails at creation time if
 * nothing matching that type is declared.
 */
internal object JoinedCommunitiesUseCaseDefinition :
  Function2<Scope, DefinitionParameters, JoinedCommunitiesUseCase> {
  // The repository is resolved from the scope by the constructor's parameter type.
  override fun invoke(scope: Scope, parameters: DefinitionParameters): JoinedCommunitiesUseCase =
    JoinedCommunitiesUseCase(
      scope.get()
    )
}
