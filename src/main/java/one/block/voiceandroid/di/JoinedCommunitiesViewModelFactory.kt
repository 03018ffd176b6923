/*
 * Builds a JoinedCommunitiesViewModel for Koin entirely from scope dependencies, two use cases and
 * a dispatcher, while ignoring any call-site parameters.
 */
package one.block.voiceandroid.di

import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.usecases.JoinedCommunitiesUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.viewmodels.JoinedCommunitiesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object JoinedCommunitiesViewModelFactory : Function2<Scope, DefinitionParameters, JoinedCommunitiesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JoinedCommunitiesViewModel {
        // Arguments follow the constructor order: the joined-communities use case, the profile use
        // case, then the dispatcher registered under the "io" qualifier rather than looked up by
        // type alone.
        return JoinedCommunitiesViewModel(scope.get<JoinedCommunitiesUseCase>(), scope.get<ViewProfileUseCase>(), scope.get<CoroutineDispatcher>(named("io")))
    }
}
