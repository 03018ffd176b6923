/*
 * Koin calls invoke with the resolving scope and definition parameters to build
 * DiscoverCommunitiesUseCase; neither is read, so each call constructs a fresh instance.
 */
package one.block.voiceandroid.di

import one.block.voice_domain.usecases.DiscoverCommunitiesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoverCommunitiesUseCaseDefinition :
  Function2<Scope, DefinitionParameters, DiscoverCommunitiesUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscoverCommunitiesUseCase =
    DiscoverCommunitiesUseCase()
}
