/*
 * Builds a PostEditorSubmitViewModel for Koin from three scope-resolved dependencies and ignores
 * call-site parameters; unlike PostEditorViewModelFactory, it resolves no VoiceFeatureFlagService.
 */
package one.block.voiceandroid.di

import kotlinx.coroutines.CoroutineDispatcher
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.usecases.PostEditorUseCase
import one.block.voiceandroidpresentation.viewmodels.posteditor.PostEditorSubmitViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PostEditorSubmitViewModelFactory :
    Function2<Scope, DefinitionParameters, PostEditorSubmitViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PostEditorSubmitViewModel {
        // Each dependency must be registered in the scope before this runs; the dispatcher is
        // selected by the "io" qualifier, and the arguments follow the constructor order.
        return PostEditorSubmitViewModel(
            scope.get<VoiceAnalyticsService>(),
            scope.get<PostEditorUseCase>(),
            scope.get<CoroutineDispatcher>(named("io"))
        )
    }
}
